package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name; the Android build normally generates it.
 * It adds the app's mapper, which brings in its library mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.bravoro.transfer3.DataBinderMapperImpl());
    }
}
