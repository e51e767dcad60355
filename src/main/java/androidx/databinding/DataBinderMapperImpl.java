package androidx.databinding;

/** The mapper the data-binding processor would generate: the app's layouts, then the browser's. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new ir.ralvirel.bami.DataBinderMapperImpl());
        addMapper(new com.belbetro.browser.BrowserDataBinderMapper());
    }
}
