#!/usr/bin/env bash
# Prepares the Android side of the build; run by exec-maven-plugin in generate-sources.
#  0. copies src/main/java less the files listed in build/excluded-sources.txt into target/app-src;
#  1. copies the classes of every unpacked AAR (target/aar/main/*) into target/classes and of the
#     test-only AARs (target/aar/test/*) into target/test-classes, so javac, kotlinc and surefire
#     see them (Maven itself never puts an AAR on a classpath);
#  2. runs Debian's aapt over src/main/res + every AAR's res,
#     writing R.java for the app and for every library package, and a binary resource APK;
#  3. writes com/android/tools/test_config.properties for Robolectric's binary resources mode.
set -euo pipefail
base=$(cd "$1" && pwd)
build=$2
aar=$build/aar
android_jar=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$android_jar" ] || { echo "$android_jar missing: apt-get install android-framework-res" >&2; exit 1; }

# the app's sources, less those that don't compile yet (one path a line, below src/main/java)
rm -rf "$build/app-src"; mkdir -p "$build/app-src"
(cd "$base/src/main/java" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' \
  | { grep -vxF -f <(grep -v '^#' "$base/build/excluded-sources.txt"; echo /) || true; } \
  | while read -r f; do mkdir -p "$build/app-src/$(dirname "$f")"; cp "$f" "$build/app-src/$f"; done)

# unzip every copied AAR into target/aar/{main,test}/<file name without .aar>
for kind in main test; do
  for f in "$aar/$kind-aars"/*.aar; do
    [ -f "$f" ] || continue
    d="$aar/$kind/$(basename "$f" .aar)"
    [ -d "$d" ] || { mkdir -p "$d"; (cd "$d" && jar xf "$f"); }
    # aapt 1 (unlike aapt2) takes <attr name="android:x" format="..."/> inside a
    # declare-styleable as a second definition of android:x ("has already been defined",
    # constraintlayout 2.0.x): drop the format of such references.
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*' -name '*.xml' -exec perl -pi -e \
        's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="$1"/g; s/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="$1"/g' {} +
    fi
  done
done

extract() { # jar destdir
  mkdir -p "$2"; (cd "$2" && jar xf "$1")
}
for kind in main test; do
  dest=$build/classes; [ $kind = test ] && dest=$build/test-classes
  for d in "$aar/$kind"/*/; do
    [ -d "$d" ] || continue
    [ -f "$d/classes.jar" ] && extract "$d/classes.jar" "$dest"
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && extract "$j" "$dest"; done
  done
done
rm -f "$build/classes/META-INF/MANIFEST.MF" "$build/test-classes/META-INF/MANIFEST.MF"

# Resource directories: the app first (it wins), then libraries that override others, then the rest.
res_args=(-S "$base/src/main/res")
pkgs=()
add_lib() { # dir-with-AndroidManifest.xml-and-res
  local d=$1 p
  # only a library with resources has (and needs) an R class
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
}
first="com.google.android.material.material-* androidx.appcompat.appcompat-[0-9]* androidx.appcompat.appcompat-resources-*"
for pat in $first; do for d in "$aar"/main/$pat/; do [ -d "$d" ] && add_lib "${d%/}"; done; done
for d in "$aar"/main/*/; do
  d=${d%/}; skip=0
  for pat in $first; do case $(basename "$d") in $pat) skip=1;; esac; done
  [ $skip = 0 ] && add_lib "$d"
done

out=$build/android
mkdir -p "$build/generated-sources/r" "$out"
extra=$(IFS=:; echo "com.belbetro.browser:${pkgs[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  "${res_args[@]}" \
  -I "$android_jar" \
  -J "$build/generated-sources/r" \
  --extra-packages "$extra" \
  -F "$out/resources.ap_"

# the AIDL interfaces of the two bound services (Debian's aidl; Bundle is declared for it, no framework.aidl ships)
command -v aidl >/dev/null || { echo "aidl missing: apt-get install aidl" >&2; exit 1; }
printf 'parcelable android.os.Bundle;\n' > "$build/framework.aidl"
aidl --lang=java -p "$build/framework.aidl" -I "$base/src/main/aidl" -o "$build/generated-sources/aidl" \
  $(find "$base/src/main/aidl" -name '*.aidl')

mkdir -p "$build/test-classes/com/android/tools"
cat > "$build/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=ir.ralvirel.bami
PROPS
echo "android-res: ${#pkgs[@]} library packages, R.java in $build/generated-sources/r"
