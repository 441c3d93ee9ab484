package androidx.databinding;

/**
 * The app's data-binding mapper, which DataBindingUtil loads: it merges the mappers of the
 * app's modules (each module's mapper brings in its own dependencies).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.valmeren.base.DataBinderMapperImpl());
    addMapper(new com.valmeren.errand.DataBinderMapperImpl());
    addMapper(new com.valmeren.message.DataBinderMapperImpl());
    addMapper(new com.valmeren.mine.DataBinderMapperImpl());
    addMapper(new com.valmeren.nft_login.DataBinderMapperImpl());
  }
}
