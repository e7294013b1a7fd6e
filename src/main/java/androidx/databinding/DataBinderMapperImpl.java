/*
 * Merges the binding mappers of three app modules, so that one lookup finds a layout's binding in
 * any of them.
 */
package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads, as the data-binding compiler makes it for the app: it
 * hands each layout on to the app's own mappers, which list their dependencies in turn.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.normezo.appui.DataBinderMapperImpl());
        addMapper(new com.normezo.cpd.DataBinderMapperImpl());
        addMapper(new com.normezo.DataBinderMapperImpl());
    }
}
