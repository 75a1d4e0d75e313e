package androidx.databinding;

/**
 * The app-wide mapper that DataBindingUtil loads: the app's own mapper, and through its
 * dependencies the mapper of every module (base, health, im, my, peer, redisent, user) and of the
 * binding adapters library.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.elvonia.sq.doctor.DataBinderMapperImpl());
    }
}
