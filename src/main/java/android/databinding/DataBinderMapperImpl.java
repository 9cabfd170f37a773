package android.databinding;

/**
 * The mapper DataBindingUtil creates, as the data binding compiler would generate it: it joins the
 * app's mapper (and through it the mappers that one depends on).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new kr.syvanor.meetingtalk.DataBinderMapperImpl());
  }
}
