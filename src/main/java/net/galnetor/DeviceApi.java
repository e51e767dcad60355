/*
 * Builds JSON bodies for device registration, install reports, event uploads and topic sync, hands
 * them to GalnetorRestClient, and turns each reply into a ResultCallback outcome. Apart from the
 * install report, which posts to an absolute URL with a null token, every call uses a relative
 * path and passes a token string to the client. Parsed replies become DeviceIdentity objects or
 * TopicItem lists, and HTTP status codes are folded into ResultStatus. The class keeps no per-call
 * state, only a constant log tag.
 */
package net.galnetor;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Thin wrappers over GalnetorRestClient for the device endpoints. Every call is asynchronous and reports
 * through a ResultCallback. Errors building a request arrive as REQUEST_ERROR, unparseable replies
 * as RESPONSE_ERROR, and HTTP failures as getResultStatus(statusCode).
 */
class DeviceApi {

    private static final String TAG = "net.galnetor.w0";


    /**
     * Static, unlike the other calls. Every argument goes into the body under a short key, e.g.
     * currentVersion as "app_ver" and mAppId as "app_token"; a reply that reaches onSuccess is
     * reported as true without reading its body.
     */
    static void reportInstall(String deviceUuid, String referrer, String installTime, String packageName, String mAppId,
                              String token, int currentVersion, String versionName, int sdkVersion, String sdkVersionName, final ResultCallback<Boolean> callBack) {
        try {
            JSONObject jsonBody = new JSONObject();
            jsonBody.put("device_uuid", deviceUuid);
            jsonBody.put("referrer", referrer);
            jsonBody.put("install_time", installTime);
            jsonBody.put("package_name", packageName);
            jsonBody.put("app_token", mAppId);
            jsonBody.put("t_token", token);
            jsonBody.put("app_ver", currentVersion);
            jsonBody.put("app_ver_n", versionName);
            jsonBody.put("sdk_ver", sdkVersion);
            jsonBody.put("sdk_ver_n", sdkVersionName);

            GalnetorRestClient.ResponseHandler requestCallback = new GalnetorRestClient.ResponseHandler() {

                @Override
                void onFailure(int statusCode, String rawResponse, Throwable error) {
                    super.onFailure(statusCode, rawResponse, error);
                    callBack.onFailure(ResultStatus.getResultStatus(statusCode));
                }

                @Override
                void onSuccess(String response) {
                    super.onSuccess(response);

                    callBack.onSuccess(true);

                }
            };
            GalnetorRestClient.postAsync("https://cdn.tracker.example/trackers/", null, jsonBody, requestCallback);

        } catch (JSONException e) {
            // A JSONException raised inside the try is reported as REQUEST_ERROR.
            e.printStackTrace();
            callBack.onFailure(ResultStatus.REQUEST_ERROR);
        }

    }


    /**
     * If uuid or token is empty or the body is null, this reports REQUEST_ERROR through callBack
     * and sends no request.
     */
    private void updateDevice(String token, String uuid, JSONObject jsonObject, final ResultCallback<DeviceIdentity> callBack) {

        if (TextUtils.isEmpty(uuid) || TextUtils.isEmpty(token) || jsonObject == null) {
            callBack.onFailure(ResultStatus.REQUEST_ERROR);
            return;
        }

        // uuid is inserted verbatim into the path, e.g. "abc" gives devices/update/abc/.
        String endpointUrl = String.format(Locale.US, "devices/update/%s/", uuid);
        GalnetorRestClient.putAsync(endpointUrl, token, jsonObject, new GalnetorRestClient.ResponseHandler() {

            @Override
            void onFailure(int statusCode, String rawResponse, Throwable error) {
                super.onFailure(statusCode, rawResponse, error);
                callBack.onFailure(ResultStatus.getResultStatus(statusCode));
            }

            @Override
            void onSuccess(String response) {
                super.onSuccess(response);
                try {
                    // The reply must be a JSON object; DeviceIdentity is built from the whole
                    // object, and a parse failure becomes RESPONSE_ERROR even though the request
                    // itself reached onSuccess.
                    JSONObject jsonObject = new JSONObject(response);
                    DeviceIdentity deviceId = new DeviceIdentity(jsonObject);
                    callBack.onSuccess(deviceId);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callBack.onFailure(ResultStatus.RESPONSE_ERROR);
                }
            }
        });
    }


    /**
     * Fetches the device's topic list with a GET and hands back one TopicItem per array element,
     * in the order the server sent them.
     */
    void getDeviceTopics(String deviceUuid, String appToken, final ResultCallback<List<TopicItem>> callback) {


        String path = String.format(Locale.US, "push/device-topics/%s/", deviceUuid);

        GalnetorRestClient.getAsync(path, appToken, new GalnetorRestClient.ResponseHandler() {

            @Override
            void onFailure(int statusCode, String rawResponse, Throwable error) {
                super.onFailure(statusCode, rawResponse, error);
                callback.onFailure(ResultStatus.getResultStatus(statusCode));
            }

            @Override
            void onSuccess(String rawResponse) {
                super.onSuccess(rawResponse);
                try {
                    GalnetorLog.log(GalnetorLog.LogLevel.VERBOSE, "onSuccess() called with: response = [" + rawResponse + "]");
                    // The reply must be a top-level JSON array; an object or malformed text goes
                    // to RESPONSE_ERROR, and no partial list is delivered.
                    JSONArray rawJSONArray = new JSONArray(rawResponse);
                    List<TopicItem> topicItemList = new ArrayList<TopicItem>();

                    for (int i = 0; i < rawJSONArray.length(); i++) {
                        // A non-object element makes getJSONObject throw, which fails the whole
                        // list.
                        JSONObject obj = rawJSONArray.getJSONObject(i);
                        TopicItem item = new TopicItem();
                        // The opt getters fill gaps with defaults instead of failing: a missing
                        // "topic" gives id 0, a missing "status" gives 0, which TopicItem decodes
                        // as to_be_added, and a missing slug gives an empty string. E.g.
                        // {"topic":5,"status":3,"topic_slug":"news"} becomes id 5, to_be_removed,
                        // slug "news".
                        item.setTopicId(obj.optInt("topic"));
                        item.setStatusCode(obj.optInt("status"));
                        item.setSlug(obj.optString("topic_slug"));
                        item.setStatusDetail(obj.optString("status_detail"));
                        topicItemList.add(item);
                    }
                    callback.onSuccess(topicItemList);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onFailure(ResultStatus.RESPONSE_ERROR);
                }
            }
        });
    }

    /**
     * Registers the device under appToken and returns its DeviceIdentity; an empty appToken fails
     * with REQUEST_ERROR before any body is built or request sent.
     */
    void registerDevice(final String appToken, String googleServicesId, String adv_id, String dev_id, final String client_os, String client_model, JSONObject extra_data, final ResultCallback<DeviceIdentity> callBack) {

        if (TextUtils.isEmpty(appToken)) {
            GalnetorLog.logMessage(GalnetorLog.LogLevel.ERROR, "<< Oops, something went wrong. App Token is Empty >>");
            callBack.onFailure(ResultStatus.REQUEST_ERROR);
            return;
        }


        try {
            JSONObject jsonBody = new JSONObject();
            // org.json's put removes a key whose value is null, so a missing id such as adv_id is
            // absent from the body rather than sent as null.
            jsonBody.put("gsf_uid", googleServicesId);
            jsonBody.put("adv_uid", adv_id);
            jsonBody.put("dev_uid", dev_id);
            jsonBody.put("client_os", client_os);
            jsonBody.put("client_model", client_model);

            jsonBody.put("extra_data", extra_data);

            GalnetorRestClient.postAsync("devices/register/", appToken, jsonBody,
                    new GalnetorRestClient.ResponseHandler() {

                        @Override
                        void onFailure(int statusCode, String errorResponse, Throwable throwable) {
                            super.onFailure(statusCode, errorResponse, throwable);
                            callBack.onFailure(ResultStatus.getResultStatus(statusCode));
                        }

                        @Override
                        void onSuccess(String response) {
                            super.onSuccess(response);
                            try {
                                JSONObject jObj = new JSONObject(response);

                                // A parseable reply without "generated_uuid" counts as
                                // RESPONSE_ERROR, so only a body carrying that key yields a
                                // DeviceIdentity.
                                if (jObj.has("generated_uuid")) {
                                    DeviceIdentity deviceId = new DeviceIdentity(jObj);
                                    callBack.onSuccess(deviceId);
                                } else {
                                    callBack.onFailure(ResultStatus.RESPONSE_ERROR);
                                }
                            } catch (JSONException e) {

                                e.printStackTrace();
                                callBack.onFailure(ResultStatus.RESPONSE_ERROR);
                            }
                        }
                    }
            );
        } catch (JSONException e) {
            e.printStackTrace();
            callBack.onFailure(ResultStatus.REQUEST_ERROR);
        }

    }


    /**
     * appId is what goes to GalnetorRestClient as the token argument, while token travels inside the body
     * as "t_token".
     */
    void sendEvents(String appId, String token, final String deviceUuid, int currentVersion, String versionName, List<EventRecord> eventRecordList, final ResultCallback<Boolean> callback) {
        try {
            JSONObject jsonBody = new JSONObject();
            jsonBody.put("device_uuid", deviceUuid);
            JSONArray rawEvents = new JSONArray();
            // Each record's stored data must itself be a JSON object string; one unparseable
            // record fails the whole batch with REQUEST_ERROR and nothing is posted.
            for (int i = 0; i < eventRecordList.size(); i++) {


                JSONObject mainEventObj = new JSONObject(eventRecordList.get(i).getData());
                // The fixed SDK version fields and the app version are written into every event,
                // replacing any same-named keys already present in the stored data.
                mainEventObj.put("sdk_ver", 133);
                mainEventObj.put("sdk_ver_n", "1.3.3");

                mainEventObj.put("app_ver", currentVersion);
                mainEventObj.put("app_ver_n", versionName);

                // uuid and c_at come from the record itself, so each event keeps its own id and
                // its time run through AppUtils.formatDate.
                mainEventObj.put("uuid", eventRecordList.get(i).getUuid());
                mainEventObj.put("c_at", AppUtils.formatDate(eventRecordList.get(i).getTime()));

                rawEvents.put(mainEventObj);
            }

            // An empty list still posts, with event_data as an empty array.
            jsonBody.put("event_data", rawEvents);
            jsonBody.put("t_token", token);


            GalnetorRestClient.postAsync("devices/logger/", appId, jsonBody,
                    new GalnetorRestClient.ResponseHandler() {
                        @Override
                        void onFailure(int statusCode, String errorResponse, Throwable throwable) {
                            super.onFailure(statusCode, errorResponse, throwable);
                            callback.onFailure(ResultStatus.getResultStatus(statusCode));
                        }

                        @Override
                        void onSuccess(String response) {
                            super.onSuccess(response);
                            callback.onSuccess(true);

                        }
                    }
            );
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure(ResultStatus.REQUEST_ERROR);
        }

    }


    /**
     * Uploads the whole list as a JSON array body, one object per item in list order, to the same
     * path getDeviceTopics reads. Each object mirrors the keys getDeviceTopics parses, so a round
     * trip keeps id, numeric status and slug.
     */
    void updateDeviceTopics(String deviceUUID, String appToken, List<TopicItem> topicItemList, final ResultCallback<Boolean> callback) {

        JSONArray topicArray = new JSONArray();
        try {
            for (TopicItem item : topicItemList) {

                JSONObject obj = new JSONObject();

                obj.put("topic", item.getTopicId());
                obj.put("status", item.getStatusCode());
                obj.put("topic_slug", item.getSlug());
                // status_detail is the enum constant's name, e.g. "added" for an item whose code
                // is 2, so the server receives both number and name.
                obj.put("status_detail", item.getStatus().name());

                topicArray.put(obj);
            }

            String endPoint = String.format(Locale.US, "push/device-topics/%s/", deviceUUID);
            GalnetorRestClient.postAsync(endPoint, appToken, topicArray,
                    new GalnetorRestClient.ResponseHandler() {
                        @Override
                        void onFailure(int statusCode, String errorResponse, Throwable throwable) {
                            super.onFailure(statusCode, errorResponse, throwable);
                            callback.onFailure(ResultStatus.getResultStatus(statusCode));
                        }

                        @Override
                        void onSuccess(String response) {
                            super.onSuccess(response);
                            callback.onSuccess(true);

                        }
                    }
            );
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure(ResultStatus.REQUEST_ERROR);
        }

    }

    /**
     * Sends only the FCM token through updateDevice. An empty or null fcmToken still sends an
     * empty object body, because updateDevice rejects only a null body; token and uuid are checked
     * there.
     */
    void updateDeviceToken(String token, String uuid, String fcmToken, final ResultCallback<DeviceIdentity> callBack) {


        try {
            JSONObject jsonBody = new JSONObject();

            if (!TextUtils.isEmpty(fcmToken)) {
                jsonBody.put("fcm_token", fcmToken);
            }

            updateDevice(token, uuid, jsonBody, callBack);

        } catch (JSONException e) {
            e.printStackTrace();
            callBack.onFailure(ResultStatus.REQUEST_ERROR);
        }
    }


    /**
     * Receives the outcome of one request: onSuccess with the parsed value or onFailure with a
     * ResultStatus. Failures detected before a request is sent are delivered inline on the calling
     * thread.
     */
    public interface ResultCallback<T> {
        void onSuccess(T result);

        void onFailure(ResultStatus resultStatus);
    }

    /**
     * SUCCESS and the HTTP-derived values come from getResultStatus; RESPONSE_ERROR and
     * REQUEST_ERROR are assigned in this class for parse and build failures.
     */
    public enum ResultStatus {

        SUCCESS,
        TIMEOUT,
        SERVER_ERROR,
        UNAUTHORIZED,
        UNKNOWN_ERROR,
        RESPONSE_ERROR,
        REQUEST_ERROR;


        /**
         * Order matters: anything from 500 up is SERVER_ERROR before other tests run, then 2xx is
         * SUCCESS, 408 TIMEOUT, 401 or 403 UNAUTHORIZED, and everything else UNKNOWN_ERROR. E.g.
         * 503 gives SERVER_ERROR, while 404 and 0 both give UNKNOWN_ERROR.
         */
        public static ResultStatus getResultStatus(int statusCode) {

            if (statusCode >= 500) {

                return SERVER_ERROR;
            } else if (statusCode >= 200 && statusCode < 300) {

                return SUCCESS;
            } else if (statusCode == 408) {

                return TIMEOUT;
            } else if (statusCode == 401 || statusCode == 403) {

                return UNAUTHORIZED;
            } else {

                return UNKNOWN_ERROR;
            }

        }
    }

}
