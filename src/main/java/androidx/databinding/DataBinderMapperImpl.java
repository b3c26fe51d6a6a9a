/*
 * Registers the app module's generated binding mapper, so binding lookups by layout reach it
 * through the merge.
 */
package androidx.databinding;

/**
 * The app's merged mapper, the class DataBindingUtil loads by name: the app module's mapper and, through
 * its dependencies, the base-adapters one.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    public DataBinderMapperImpl() {
        addMapper(new com.prinodor.vpn.DataBinderMapperImpl());
    }
}
