/*
 * Turns the tag on a layout's root view into a generated binding object for 26 layouts, by
 * matching each layout's numeric resource id to the binding class built for it. Lookups run in
 * three steps: the R.layout id is mapped to a small local number, the switch picks a case from
 * that number, and the root view's tag must equal the "layout/<name>_0" string before the binding
 * is made. getLayoutId runs the other way, from a tag string back to an R.layout id, using a
 * second table that must list the same layouts. convertBrIdToString names binding variable ids,
 * and collectDependencies lists two more mappers for layouts this one does not own.
 */
package com.bravoro.transfer3;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bravoro.transfer3.databinding.ActivityAffrmTransferBindingImpl;
import com.bravoro.transfer3.databinding.ActivityCalenderCalculateBindingImpl;
import com.bravoro.transfer3.databinding.ActivityCroppingBindingImpl;
import com.bravoro.transfer3.databinding.ActivityIconSeBindingImpl;
import com.bravoro.transfer3.databinding.ActivityImageListBindingImpl;
import com.bravoro.transfer3.databinding.ActivityLauncherBindingImpl;
import com.bravoro.transfer3.databinding.ActivityMainBindingImpl;
import com.bravoro.transfer3.databinding.ActivityReceiverBindingImpl;
import com.bravoro.transfer3.databinding.ActivitySelectFileBindingImpl;
import com.bravoro.transfer3.databinding.ActivitySelectFileMoreBindingImpl;
import com.bravoro.transfer3.databinding.ActivitySelectFileOneBindingImpl;
import com.bravoro.transfer3.databinding.ActivityTrademarkEditBindingImpl;
import com.bravoro.transfer3.databinding.ActivityUnitConversionBindingImpl;
import com.bravoro.transfer3.databinding.ActivityUnitConverterChildBindingImpl;
import com.bravoro.transfer3.databinding.ActivityVipBindingImpl;
import com.bravoro.transfer3.databinding.ActivityVipPayBindingImpl;
import com.bravoro.transfer3.databinding.FraCalenderBindingImpl;
import com.bravoro.transfer3.databinding.FraHistoryBindingImpl;
import com.bravoro.transfer3.databinding.FraIntervalBindingImpl;
import com.bravoro.transfer3.databinding.FraMainMyBindingImpl;
import com.bravoro.transfer3.databinding.FraMainOneBindingImpl;
import com.bravoro.transfer3.databinding.FraMainOneFile1BindingImpl;
import com.bravoro.transfer3.databinding.FraMainOneFile2BindingImpl;
import com.bravoro.transfer3.databinding.FraMainOneFile3BindingImpl;
import com.bravoro.transfer3.databinding.FraMainThreeBindingImpl;
import com.bravoro.transfer3.databinding.FraMainTwoBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds only static, read-only tables built once in static initializers, so one instance can serve
 * every lookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers run from 1 to 26 with no gaps; 0 is never used, because SparseIntArray.get
   * returns 0 for a missing key and getDataBinder reads 0 as "not one of these layouts".
   */
  private static final int LAYOUT_ACTIVITYAFFRMTRANSFER = 1;

  private static final int LAYOUT_ACTIVITYCALENDERCALCULATE = 2;

  private static final int LAYOUT_ACTIVITYCROPPING = 3;

  private static final int LAYOUT_ACTIVITYICONSE = 4;

  private static final int LAYOUT_ACTIVITYIMAGELIST = 5;

  private static final int LAYOUT_ACTIVITYLAUNCHER = 6;

  private static final int LAYOUT_ACTIVITYMAIN = 7;

  private static final int LAYOUT_ACTIVITYRECEIVER = 8;

  private static final int LAYOUT_ACTIVITYSELECTFILE = 9;

  private static final int LAYOUT_ACTIVITYSELECTFILEMORE = 10;

  private static final int LAYOUT_ACTIVITYSELECTFILEONE = 11;

  private static final int LAYOUT_ACTIVITYTRADEMARKEDIT = 12;

  private static final int LAYOUT_ACTIVITYUNITCONVERSION = 13;

  private static final int LAYOUT_ACTIVITYUNITCONVERTERCHILD = 14;

  private static final int LAYOUT_ACTIVITYVIP = 15;

  private static final int LAYOUT_ACTIVITYVIPPAY = 16;

  private static final int LAYOUT_FRACALENDER = 17;

  private static final int LAYOUT_FRAHISTORY = 18;

  private static final int LAYOUT_FRAINTERVAL = 19;

  private static final int LAYOUT_FRAMAINMY = 20;

  private static final int LAYOUT_FRAMAINONE = 21;

  private static final int LAYOUT_FRAMAINONEFILE1 = 22;

  private static final int LAYOUT_FRAMAINONEFILE2 = 23;

  private static final int LAYOUT_FRAMAINONEFILE3 = 24;

  private static final int LAYOUT_FRAMAINTHREE = 25;

  /**
   * A new layout needs a new unused number here, an entry in both lookup tables and a case in the
   * switch, or lookups for it quietly return null or 0.
   */
  private static final int LAYOUT_FRAMAINTWO = 26;

  /**
   * Maps R.layout ids, which are large resource integers, to the local numbers above so the switch
   * can branch on small constants.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(26);

  static {
    // Each put pairs a layout resource with its constant; entries are distinct, so no key
    // overwrites another.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_affrm_transfer, LAYOUT_ACTIVITYAFFRMTRANSFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_calender_calculate, LAYOUT_ACTIVITYCALENDERCALCULATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cropping, LAYOUT_ACTIVITYCROPPING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_icon_se, LAYOUT_ACTIVITYICONSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_image_list, LAYOUT_ACTIVITYIMAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_launcher, LAYOUT_ACTIVITYLAUNCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_receiver, LAYOUT_ACTIVITYRECEIVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_file, LAYOUT_ACTIVITYSELECTFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_file_more, LAYOUT_ACTIVITYSELECTFILEMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_file_one, LAYOUT_ACTIVITYSELECTFILEONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trademark_edit, LAYOUT_ACTIVITYTRADEMARKEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_unit_conversion, LAYOUT_ACTIVITYUNITCONVERSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_unit_converter_child, LAYOUT_ACTIVITYUNITCONVERTERCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip, LAYOUT_ACTIVITYVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_pay, LAYOUT_ACTIVITYVIPPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_calender, LAYOUT_FRACALENDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_history, LAYOUT_FRAHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_interval, LAYOUT_FRAINTERVAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_main_my, LAYOUT_FRAMAINMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_main_one, LAYOUT_FRAMAINONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_main_one_file1, LAYOUT_FRAMAINONEFILE1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_main_one_file2, LAYOUT_FRAMAINONEFILE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_main_one_file3, LAYOUT_FRAMAINONEFILE3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_main_three, LAYOUT_FRAMAINTHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_main_two, LAYOUT_FRAMAINTWO);
  }

  /**
   * Builds the binding for a single-root layout, or returns null when the layout id belongs to
   * another mapper.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId yields 0 here, for example an id from a library module, and that skips
    // all checks and goes straight to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only ids this mapper owns reach the tag checks, so foreign layouts never throw.
    if(localizedLayoutId > 0) {
      // The root tag names the layout variant that was inflated; it is checked against that
      // variant's tag before any binding is built.
      final Object tag = view.getTag();
      // A root without a tag cannot be matched to any variant, so a known layout id with a null
      // tag fails at once instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string, the layout name with the "_0" suffix, so every
      // layout here has a single variant.
      switch(localizedLayoutId) {
        // The case blocks all follow one pattern: compare the tag, build the matching BindingImpl
        // with the given component and root view, or throw.
        case  LAYOUT_ACTIVITYAFFRMTRANSFER: {
          // equals is called on the literal, so a non-String tag just fails the match and takes
          // the throw path instead of failing on a cast.
          if ("layout/activity_affrm_transfer_0".equals(tag)) {
            return new ActivityAffrmTransferBindingImpl(component, view);
          }
          // A known layout with the wrong tag, for example a view inflated from a different layout
          // but passed with this id, is reported with the tag it received.
          throw new IllegalArgumentException("The tag for activity_affrm_transfer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCALENDERCALCULATE: {
          if ("layout/activity_calender_calculate_0".equals(tag)) {
            return new ActivityCalenderCalculateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_calender_calculate is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCROPPING: {
          if ("layout/activity_cropping_0".equals(tag)) {
            return new ActivityCroppingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cropping is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYICONSE: {
          if ("layout/activity_icon_se_0".equals(tag)) {
            return new ActivityIconSeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_icon_se is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMAGELIST: {
          if ("layout/activity_image_list_0".equals(tag)) {
            return new ActivityImageListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_image_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLAUNCHER: {
          if ("layout/activity_launcher_0".equals(tag)) {
            return new ActivityLauncherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_launcher is invalid. Received: " + tag);
        }
        // For example, R.layout.activity_main looks up to 7, lands here, and with tag
        // "layout/activity_main_0" returns a new ActivityMainBindingImpl.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECEIVER: {
          if ("layout/activity_receiver_0".equals(tag)) {
            return new ActivityReceiverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_receiver is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTFILE: {
          if ("layout/activity_select_file_0".equals(tag)) {
            return new ActivitySelectFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_file is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTFILEMORE: {
          if ("layout/activity_select_file_more_0".equals(tag)) {
            return new ActivitySelectFileMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_file_more is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTFILEONE: {
          if ("layout/activity_select_file_one_0".equals(tag)) {
            return new ActivitySelectFileOneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_file_one is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRADEMARKEDIT: {
          if ("layout/activity_trademark_edit_0".equals(tag)) {
            return new ActivityTrademarkEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_trademark_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUNITCONVERSION: {
          if ("layout/activity_unit_conversion_0".equals(tag)) {
            return new ActivityUnitConversionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_unit_conversion is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUNITCONVERTERCHILD: {
          if ("layout/activity_unit_converter_child_0".equals(tag)) {
            return new ActivityUnitConverterChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_unit_converter_child is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIP: {
          if ("layout/activity_vip_0".equals(tag)) {
            return new ActivityVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIPPAY: {
          if ("layout/activity_vip_pay_0".equals(tag)) {
            return new ActivityVipPayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vip_pay is invalid. Received: " + tag);
        }
        case  LAYOUT_FRACALENDER: {
          if ("layout/fra_calender_0".equals(tag)) {
            return new FraCalenderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_calender is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAHISTORY: {
          if ("layout/fra_history_0".equals(tag)) {
            return new FraHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAINTERVAL: {
          if ("layout/fra_interval_0".equals(tag)) {
            return new FraIntervalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_interval is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAMAINMY: {
          if ("layout/fra_main_my_0".equals(tag)) {
            return new FraMainMyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_main_my is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAMAINONE: {
          if ("layout/fra_main_one_0".equals(tag)) {
            return new FraMainOneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_main_one is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAMAINONEFILE1: {
          if ("layout/fra_main_one_file1_0".equals(tag)) {
            return new FraMainOneFile1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_main_one_file1 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAMAINONEFILE2: {
          if ("layout/fra_main_one_file2_0".equals(tag)) {
            return new FraMainOneFile2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_main_one_file2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAMAINONEFILE3: {
          if ("layout/fra_main_one_file3_0".equals(tag)) {
            return new FraMainOneFile3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_main_one_file3 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAMAINTHREE: {
          if ("layout/fra_main_three_0".equals(tag)) {
            return new FraMainThreeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_main_three is invalid. Received: " + tag);
        }
        // Last case, local number 26; a local number with no case would fall out of the switch and
        // return null without an error.
        case  LAYOUT_FRAMAINTWO: {
          if ("layout/fra_main_two_0".equals(tag)) {
            return new FraMainTwoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_main_two is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id was not in the lookup table, since every known case either
    // returns or throws.
    return null;
  }

  /**
   * Multi-root form, taking the root views of a layout in order; no case here builds a binding
   * from an array of views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array has no root to read a tag from, so it returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same id-to-local-number mapping as the single-view form; 0 again means the layout is not
    // owned here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is read; a known layout with an untagged first root throws as in
      // the single-view form.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, so callers always get null from this form.
    return null;
  }

  /**
   * Reverse lookup from a root tag such as "layout/fra_history_0" to its R.layout id,
   * R.layout.fra_history in that case.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once, which keeps the HashMap lookup from running with a null key.
    if (tag == null) {
      return 0;
    }
    // Tags not in the table, including any variant other than "_0", give null here and so return
    // 0, the same value as a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Gives the name of a binding variable id, for example 1 gives "OnClickListener"; an id outside
   * 0 to 2 gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, and the value is returned unchanged.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists mappers for layouts this one does not own, so getDataBinder returning null for such an
   * id can be answered by one of these.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Mapper from the data binding base adapters library.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Mapper from a common module; its layouts are not in this class's tables.
    result.add(new com.viterbi.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the variable-id names in a nested class, so the table is filled only when
   * convertBrIdToString first reads it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Id 0 is the "_all" entry, a name for all variables at once rather than a single variable.
      sKeys.put(0, "_all");
      sKeys.put(1, "OnClickListener");
      // Ids 1 and 2 are separate variables whose names differ only by the case of the first
      // letter, so lookups must keep them apart.
      sKeys.put(2, "onClickListener");
    }
  }

  /**
   * Tag-to-layout table in a nested class, filled when getLayoutId first reads it; it has to list
   * the same 26 layouts as INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(26);

    static {
      // Each key is the same string the matching switch case tests, so a tag accepted by
      // getDataBinder also resolves here.
      sKeys.put("layout/activity_affrm_transfer_0", R.layout.activity_affrm_transfer);
      sKeys.put("layout/activity_calender_calculate_0", R.layout.activity_calender_calculate);
      sKeys.put("layout/activity_cropping_0", R.layout.activity_cropping);
      sKeys.put("layout/activity_icon_se_0", R.layout.activity_icon_se);
      sKeys.put("layout/activity_image_list_0", R.layout.activity_image_list);
      sKeys.put("layout/activity_launcher_0", R.layout.activity_launcher);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_receiver_0", R.layout.activity_receiver);
      sKeys.put("layout/activity_select_file_0", R.layout.activity_select_file);
      sKeys.put("layout/activity_select_file_more_0", R.layout.activity_select_file_more);
      sKeys.put("layout/activity_select_file_one_0", R.layout.activity_select_file_one);
      sKeys.put("layout/activity_trademark_edit_0", R.layout.activity_trademark_edit);
      sKeys.put("layout/activity_unit_conversion_0", R.layout.activity_unit_conversion);
      sKeys.put("layout/activity_unit_converter_child_0", R.layout.activity_unit_converter_child);
      sKeys.put("layout/activity_vip_0", R.layout.activity_vip);
      sKeys.put("layout/activity_vip_pay_0", R.layout.activity_vip_pay);
      sKeys.put("layout/fra_calender_0", R.layout.fra_calender);
      sKeys.put("layout/fra_history_0", R.layout.fra_history);
      sKeys.put("layout/fra_interval_0", R.layout.fra_interval);
      sKeys.put("layout/fra_main_my_0", R.layout.fra_main_my);
      sKeys.put("layout/fra_main_one_0", R.layout.fra_main_one);
      sKeys.put("layout/fra_main_one_file1_0", R.layout.fra_main_one_file1);
      sKeys.put("layout/fra_main_one_file2_0", R.layout.fra_main_one_file2);
      sKeys.put("layout/fra_main_one_file3_0", R.layout.fra_main_one_file3);
      sKeys.put("layout/fra_main_three_0", R.layout.fra_main_three);
      // Last of the 26 entries; a layout added elsewhere but not here makes getLayoutId return 0
      // for its tag.
      sKeys.put("layout/fra_main_two_0", R.layout.fra_main_two);
    }
  }
}
