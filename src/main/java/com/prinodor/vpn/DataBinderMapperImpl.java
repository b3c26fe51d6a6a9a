/*
 * Turns an inflated layout's root view into its typed binding object for sixteen layouts, and maps
 * layout tags back to layout ids. A resource layout id is first converted to a small local case
 * number through INTERNAL_LAYOUT_ID_LOOKUP. The view's tag is then checked against the exact tag
 * string for that layout before the matching BindingImpl is built. InnerLayoutIdLookup runs the
 * reverse mapping from tag string to resource id. InnerBrLookup names the only binding variable
 * id. collectDependencies adds the base adapters mapper from the data binding library alongside
 * this one.
 */
package com.prinodor.vpn;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinodor.vpn.databinding.YayaEmailRegisterActivityBindingImpl;
import com.prinodor.vpn.databinding.YayaFirstGuidePageBindingImpl;
import com.prinodor.vpn.databinding.YayaFlowPremiumPageBindingImpl;
import com.prinodor.vpn.databinding.YayaFlowSignPageBindingImpl;
import com.prinodor.vpn.databinding.YayaGoogleProductPageBindingImpl;
import com.prinodor.vpn.databinding.YayaGuideRechargePageBindingImpl;
import com.prinodor.vpn.databinding.YayaHomeVpnPageBindingImpl;
import com.prinodor.vpn.databinding.YayaLoginPageBindingImpl;
import com.prinodor.vpn.databinding.YayaNewuserPackagePageBindingImpl;
import com.prinodor.vpn.databinding.YayaPermissionGuidePageBindingImpl;
import com.prinodor.vpn.databinding.YayaProtocolSettingPageBindingImpl;
import com.prinodor.vpn.databinding.YayaServerListPageBindingImpl;
import com.prinodor.vpn.databinding.YayaSettingPageBindingImpl;
import com.prinodor.vpn.databinding.YayaWebviewPageBindingImpl;
import com.prinodor.vpn.databinding.YayaWelcomeBindingImpl;
import com.prinodor.vpn.databinding.YayaWelcomePageBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local case numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
   * mean "layout not handled here". Each number must stay distinct and must match one case in
   * getDataBinder.
   */
  private static final int LAYOUT_YAYAEMAILREGISTERACTIVITY = 1;

  private static final int LAYOUT_YAYAFIRSTGUIDEPAGE = 2;

  private static final int LAYOUT_YAYAFLOWPREMIUMPAGE = 3;

  private static final int LAYOUT_YAYAFLOWSIGNPAGE = 4;

  private static final int LAYOUT_YAYAGOOGLEPRODUCTPAGE = 5;

  private static final int LAYOUT_YAYAGUIDERECHARGEPAGE = 6;

  private static final int LAYOUT_YAYAHOMEVPNPAGE = 7;

  private static final int LAYOUT_YAYALOGINPAGE = 8;

  private static final int LAYOUT_YAYANEWUSERPACKAGEPAGE = 9;

  private static final int LAYOUT_YAYAPERMISSIONGUIDEPAGE = 10;

  private static final int LAYOUT_YAYAPROTOCOLSETTINGPAGE = 11;

  private static final int LAYOUT_YAYASERVERLISTPAGE = 12;

  private static final int LAYOUT_YAYASETTINGPAGE = 13;

  private static final int LAYOUT_YAYAWEBVIEWPAGE = 14;

  private static final int LAYOUT_YAYAWELCOME = 15;

  private static final int LAYOUT_YAYAWELCOMEPAGE = 16;

  /**
   * Maps resource layout ids to the local case numbers above. The capacity of 16 matches the
   * number of entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    // A layout listed here also needs a case in getDataBinder and a tag entry in
    // InnerLayoutIdLookup. Without both, getDataBinder returns null for it or getLayoutId returns
    // 0 for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yaya_email_register_activity, LAYOUT_YAYAEMAILREGISTERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yaya_first_guide_page, LAYOUT_YAYAFIRSTGUIDEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yaya_flow_premium_page, LAYOUT_YAYAFLOWPREMIUMPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yaya_flow_sign_page, LAYOUT_YAYAFLOWSIGNPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yaya_google_product_page, LAYOUT_YAYAGOOGLEPRODUCTPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yaya_guide_recharge_page, LAYOUT_YAYAGUIDERECHARGEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yaya_home_vpn_page, LAYOUT_YAYAHOMEVPNPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yaya_login_page, LAYOUT_YAYALOGINPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yaya_newuser_package_page, LAYOUT_YAYANEWUSERPACKAGEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yaya_permission_guide_page, LAYOUT_YAYAPERMISSIONGUIDEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yaya_protocol_setting_page, LAYOUT_YAYAPROTOCOLSETTINGPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yaya_server_list_page, LAYOUT_YAYASERVERLISTPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yaya_setting_page, LAYOUT_YAYASETTINGPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yaya_webview_page, LAYOUT_YAYAWEBVIEWPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yaya_welcome, LAYOUT_YAYAWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yaya_welcome_page, LAYOUT_YAYAWELCOMEPAGE);
  }

  /**
   * Builds the binding in two steps: a lookup of the layout id, then an exact tag match. For
   * example, R.layout.yaya_login_page maps to 8, the view's tag must equal
   * "layout/yaya_login_page_0", and a YayaLoginPageBindingImpl is returned. If the tag is
   * "layout/yaya_login_page_1" instead, an IllegalArgumentException is thrown.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A value of 0 means layoutId is not one of these sixteen layouts, so the method skips
    // straight to returning null without reading the tag.
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts. A known layout whose root view has no tag throws
      // RuntimeException instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_YAYAEMAILREGISTERACTIVITY: {
          // The constant is placed on the left of equals, so a tag that is not a String simply
          // fails to match and ends in the exception below, which includes the tag's text.
          if("layout/yaya_email_register_activity_0".equals(tag)) {
            return new YayaEmailRegisterActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yaya_email_register_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_YAYAFIRSTGUIDEPAGE: {
          if("layout/yaya_first_guide_page_0".equals(tag)) {
            return new YayaFirstGuidePageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yaya_first_guide_page is invalid. Received: " + tag);
        }
        case  LAYOUT_YAYAFLOWPREMIUMPAGE: {
          if("layout/yaya_flow_premium_page_0".equals(tag)) {
            return new YayaFlowPremiumPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yaya_flow_premium_page is invalid. Received: " + tag);
        }
        case  LAYOUT_YAYAFLOWSIGNPAGE: {
          if("layout/yaya_flow_sign_page_0".equals(tag)) {
            return new YayaFlowSignPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yaya_flow_sign_page is invalid. Received: " + tag);
        }
        case  LAYOUT_YAYAGOOGLEPRODUCTPAGE: {
          if("layout/yaya_google_product_page_0".equals(tag)) {
            return new YayaGoogleProductPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yaya_google_product_page is invalid. Received: " + tag);
        }
        case  LAYOUT_YAYAGUIDERECHARGEPAGE: {
          if("layout/yaya_guide_recharge_page_0".equals(tag)) {
            return new YayaGuideRechargePageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yaya_guide_recharge_page is invalid. Received: " + tag);
        }
        case  LAYOUT_YAYAHOMEVPNPAGE: {
          if("layout/yaya_home_vpn_page_0".equals(tag)) {
            return new YayaHomeVpnPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yaya_home_vpn_page is invalid. Received: " + tag);
        }
        case  LAYOUT_YAYALOGINPAGE: {
          if("layout/yaya_login_page_0".equals(tag)) {
            return new YayaLoginPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yaya_login_page is invalid. Received: " + tag);
        }
        case  LAYOUT_YAYANEWUSERPACKAGEPAGE: {
          if("layout/yaya_newuser_package_page_0".equals(tag)) {
            return new YayaNewuserPackagePageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yaya_newuser_package_page is invalid. Received: " + tag);
        }
        case  LAYOUT_YAYAPERMISSIONGUIDEPAGE: {
          if("layout/yaya_permission_guide_page_0".equals(tag)) {
            return new YayaPermissionGuidePageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yaya_permission_guide_page is invalid. Received: " + tag);
        }
        case  LAYOUT_YAYAPROTOCOLSETTINGPAGE: {
          if("layout/yaya_protocol_setting_page_0".equals(tag)) {
            return new YayaProtocolSettingPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yaya_protocol_setting_page is invalid. Received: " + tag);
        }
        case  LAYOUT_YAYASERVERLISTPAGE: {
          if("layout/yaya_server_list_page_0".equals(tag)) {
            return new YayaServerListPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yaya_server_list_page is invalid. Received: " + tag);
        }
        case  LAYOUT_YAYASETTINGPAGE: {
          if("layout/yaya_setting_page_0".equals(tag)) {
            return new YayaSettingPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yaya_setting_page is invalid. Received: " + tag);
        }
        case  LAYOUT_YAYAWEBVIEWPAGE: {
          if("layout/yaya_webview_page_0".equals(tag)) {
            return new YayaWebviewPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yaya_webview_page is invalid. Received: " + tag);
        }
        case  LAYOUT_YAYAWELCOME: {
          if("layout/yaya_welcome_0".equals(tag)) {
            return new YayaWelcomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yaya_welcome is invalid. Received: " + tag);
        }
        case  LAYOUT_YAYAWELCOMEPAGE: {
          if("layout/yaya_welcome_page_0".equals(tag)) {
            return new YayaWelcomePageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yaya_welcome_page is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from the lookup table. Every known layout either returns
    // a binding or throws.
    return null;
  }

  /**
   * Overload for layouts whose root is several views. A null or empty array returns null before
   * any lookup, and only the first view's tag is checked.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed, so after a successful tag check every known layout falls through to
      // return null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a tag string to its resource layout id. For example,
   * "layout/yaya_welcome_0" gives R.layout.yaya_welcome, while null or any unlisted tag gives 0.
   * The first call triggers initialization of InnerLayoutIdLookup.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Id 0 gives "_all", matching BR._all. Any other id returns null, because SparseArray.get
   * returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a one-element list holding the base adapters mapper from the data binding library, so
   * that mapper is consulted alongside this one.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder class, so its table is built only when convertBrIdToString first touches it, as
   * Java initializes a static nested class on first use.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Its keys are the same exact tag strings that getDataBinder compares against. A renamed layout
   * must be changed in this table, in the switch and in INTERNAL_LAYOUT_ID_LOOKUP together.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(16);

    static {
      sKeys.put("layout/yaya_email_register_activity_0", R.layout.yaya_email_register_activity);
      sKeys.put("layout/yaya_first_guide_page_0", R.layout.yaya_first_guide_page);
      sKeys.put("layout/yaya_flow_premium_page_0", R.layout.yaya_flow_premium_page);
      sKeys.put("layout/yaya_flow_sign_page_0", R.layout.yaya_flow_sign_page);
      sKeys.put("layout/yaya_google_product_page_0", R.layout.yaya_google_product_page);
      sKeys.put("layout/yaya_guide_recharge_page_0", R.layout.yaya_guide_recharge_page);
      sKeys.put("layout/yaya_home_vpn_page_0", R.layout.yaya_home_vpn_page);
      sKeys.put("layout/yaya_login_page_0", R.layout.yaya_login_page);
      sKeys.put("layout/yaya_newuser_package_page_0", R.layout.yaya_newuser_package_page);
      sKeys.put("layout/yaya_permission_guide_page_0", R.layout.yaya_permission_guide_page);
      sKeys.put("layout/yaya_protocol_setting_page_0", R.layout.yaya_protocol_setting_page);
      sKeys.put("layout/yaya_server_list_page_0", R.layout.yaya_server_list_page);
      sKeys.put("layout/yaya_setting_page_0", R.layout.yaya_setting_page);
      sKeys.put("layout/yaya_webview_page_0", R.layout.yaya_webview_page);
      sKeys.put("layout/yaya_welcome_0", R.layout.yaya_welcome);
      sKeys.put("layout/yaya_welcome_page_0", R.layout.yaya_welcome_page);
    }
  }
}
