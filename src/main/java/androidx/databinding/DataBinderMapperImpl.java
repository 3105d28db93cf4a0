package androidx.databinding;

/**
 * What the data-binding compiler generates: the app's mapper, merged with those it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new br.com.elsatra.topradios.DataBinderMapperImpl());
    }
}
