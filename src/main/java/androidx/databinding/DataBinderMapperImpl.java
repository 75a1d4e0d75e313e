package androidx.databinding;

/**
 * The app-wide mapper that DataBindingUtil loads: the binding adapters library's mapper and the
 * mapper of the app and of every module. The app's and modules' mappers are named by their package
 * and loaded when a layout is first bound, so each module's bindings work as soon as its mapper
 * is built, whether the others are or not.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        addMapper("com.elvonia.sq.doctor");
        addMapper("com.ixverel.bhc.base");
        addMapper("com.ixverel.bhc.health");
        addMapper("com.ixverel.bhc.im");
        addMapper("com.ixverel.bhc.my");
        addMapper("com.ixverel.bhc.peer");
        addMapper("com.ixverel.bhc.redisent");
        addMapper("com.ixverel.bhc.user");
    }
}
