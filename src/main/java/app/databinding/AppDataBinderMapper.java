/*
 * Maps data-binding layouts to their binding classes for nineteen layouts. A layout resource id is
 * first turned into a small local number through INTERNAL_LAYOUT_ID_LOOKUP, and the single-view
 * getDataBinder switches on that number, checks the root view's tag and builds the matching
 * binding. getLayoutId goes the other way, from a tag string to a layout resource id, through the
 * InnerLayoutIdLookup table. The local-number constants, the static block, the tag strings in the
 * switch and the keys in sKeys must all name the same nineteen layouts, so a layout added to one
 * has to be added to each of them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fake.chat.garsaza.free.R;

import app.ui.binding.ItemMessageHeaderBinding;
import app.ui.binding.ItemMessageLikeBinding;
import app.ui.binding.ItemMessagePhotoBinding;
import app.ui.binding.DialogAddDivideBinding;
import app.ui.binding.DialogUpdateHomeTitleBinding;
import app.ui.binding.ItemMessageStickerBinding;
import app.ui.binding.ItemMessageTextBinding;
import app.ui.binding.FragmentAddNewChatBinding;
import app.ui.binding.ItemMessageVoiceBinding;
import app.ui.binding.ChatMessageEditBinding;
import app.ui.binding.HomeBinding;
import app.ui.binding.FragmentMessageBinding;
import app.ui.binding.FragmentProfileBinding;
import app.ui.binding.FragmentShareMessageBinding;
import app.ui.binding.ItemHomeChatBinding;
import app.ui.binding.ItemHomeHeaderBinding;
import app.ui.binding.ItemMessageDateTimeDevideBinding;
import app.ui.binding.ActivityVideoCallBinding;
import app.ui.binding.ActivityVoiceCallBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every table is static, so all instances answer alike and each lookup
 * reads maps that are filled once, during class initialisation.
 */
public class AppDataBinderMapper extends DataBinderMapper {
  
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for an absent key, and the two
   * getDataBinder() treat 0 as a layout this mapper does not handle. Each value must equal the literal stored
   * for the same layout in the static block, which does not refer to these constants.
   */
  private static final int LAYOUT_ACTIVITYVIDEOCALL = 1;
  
  private static final int LAYOUT_ACTIVITYVOCIECALL = 2;
  
  private static final int LAYOUT_DIALOGADDDIVIDE = 3;
  
  private static final int LAYOUT_DIALOGUPDATEHOMETITLE = 4;
  
  private static final int LAYOUT_FRAGMENTADDNEWCHAT = 5;
  
  private static final int LAYOUT_FRAGMENTEDITMESSAGE = 6;
  
  private static final int LAYOUT_FRAGMENTHOME = 7;
  
  private static final int LAYOUT_FRAGMENTMESSAGE = 8;
  
  private static final int LAYOUT_FRAGMENTPROFILE = 9;
  
  private static final int LAYOUT_FRAGMENTSHAREMESSAGE = 10;
  
  private static final int LAYOUT_ITEMHOMECHAT = 11;
  
  private static final int LAYOUT_ITEMHOMEHEADER = 12;
  
  private static final int LAYOUT_ITEMMESSAGEDATETIMEDEVIDE = 13;
  
  private static final int LAYOUT_ITEMMESSAGEHEADER = 14;
  
  private static final int LAYOUT_ITEMMESSAGELIKE = 15;
  
  private static final int LAYOUT_ITEMMESSAGEPHOTO = 16;
  
  private static final int LAYOUT_ITEMMESSAGESTICKER = 17;
  
  private static final int LAYOUT_ITEMMESSAGETEXT = 18;
  
  private static final int LAYOUT_ITEMMESSAGEVOICE = 19;
  
  // maps layout resource ids to the local layout numbers used in the switch below
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(19);
  
  static {
    // Each put pairs a layout resource id with the literal number of its switch case. A second put
    // for the same key overwrites the first, and a number given to two layouts would send both
    // into one case and its single tag check.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_call, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vocie_call, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_add_divide, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_update_home_title, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_new_chat, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_message, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share_message, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_chat, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_header, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_date_time_devide, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_header, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_like, 15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_photo, 16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_sticker, 17);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_text, 18);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_voice, 19);
  }
  
  /**
   * Returns a new empty list on every call: no library module here has bindings of its own.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(0);
    return result;
  }
  
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // get returns 0 for any id not put in the static block, and the check below turns that 0 into
    // a null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is checked before the switch, so a known layout whose root view has no tag throws
      // RuntimeException rather than the IllegalArgumentException of a wrong tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Trace: R.layout.fragment_home maps to 7, which is case LAYOUT_FRAGMENTHOME. A tag of
      // "layout/fragment_home_0" yields a HomeBinding, and any other tag, such as
      // "layout/fragment_home_1", throws IllegalArgumentException with the received tag in its
      // message.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYVIDEOCALL: {
          if("layout/activity_video_call_0".equals(tag)) {
            return new ActivityVideoCallBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_call is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVOCIECALL: {
          if("layout/activity_vocie_call_0".equals(tag)) {
            return new ActivityVoiceCallBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_vocie_call is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGADDDIVIDE: {
          if("layout/dialog_add_divide_0".equals(tag)) {
            return new DialogAddDivideBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_add_divide is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUPDATEHOMETITLE: {
          if("layout/dialog_update_home_title_0".equals(tag)) {
            return new DialogUpdateHomeTitleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_update_home_title is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDNEWCHAT: {
          if("layout/fragment_add_new_chat_0".equals(tag)) {
            return new FragmentAddNewChatBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_new_chat is invalid. Received: " + tag);
        }
        // Binding class names do not always follow layout names: fragment_edit_message builds
        // ChatMessageEditBinding, fragment_home builds HomeBinding and activity_vocie_call builds
        // ActivityVoiceCallBinding, so a search by layout name will not find these classes.
        case  LAYOUT_FRAGMENTEDITMESSAGE: {
          if("layout/fragment_edit_message_0".equals(tag)) {
            return new ChatMessageEditBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_message is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if("layout/fragment_home_0".equals(tag)) {
            return new HomeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMESSAGE: {
          if("layout/fragment_message_0".equals(tag)) {
            return new FragmentMessageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_message is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILE: {
          if("layout/fragment_profile_0".equals(tag)) {
            return new FragmentProfileBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHAREMESSAGE: {
          if("layout/fragment_share_message_0".equals(tag)) {
            return new FragmentShareMessageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_share_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMECHAT: {
          if("layout/item_home_chat_0".equals(tag)) {
            return new ItemHomeChatBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_home_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEHEADER: {
          if("layout/item_home_header_0".equals(tag)) {
            return new ItemHomeHeaderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_home_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGEDATETIMEDEVIDE: {
          if("layout/item_message_date_time_devide_0".equals(tag)) {
            return new ItemMessageDateTimeDevideBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_message_date_time_devide is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGEHEADER: {
          if("layout/item_message_header_0".equals(tag)) {
            return new ItemMessageHeaderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_message_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGELIKE: {
          if("layout/item_message_like_0".equals(tag)) {
            return new ItemMessageLikeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_message_like is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGEPHOTO: {
          if("layout/item_message_photo_0".equals(tag)) {
            return new ItemMessagePhotoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_message_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGESTICKER: {
          if("layout/item_message_sticker_0".equals(tag)) {
            return new ItemMessageStickerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_message_sticker is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGETEXT: {
          if("layout/item_message_text_0".equals(tag)) {
            return new ItemMessageTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_message_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGEVOICE: {
          if("layout/item_message_voice_0".equals(tag)) {
            return new ItemMessageVoiceBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_message_voice is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for a layout id with no local number. Each number from 1 to 19 has a case that
    // either returns a binding or throws.
    return null;
  }
  
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so the views[0] read below is never
    // out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and only for null. No case builds a binding from
      // several views, so once the check passes, every path returns null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Gives the layout id for a root tag "layout/<name>_0" (DataBindingUtil.bind looks it up), or 0
   * for a tag of no layout here.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag gets null from the map and is turned into 0 here, the same absent value that
    // the SparseIntArray lookup gives.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * As a separate nested class, its static block runs only when sKeys is first read, so the string
   * table is built on the first getLayoutId call rather than when the mapper loads.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(19);

    static {
      // Each key is "layout/" plus the layout name plus "_0", the same string the matching switch
      // case compares against, and each value is that layout's resource id.
      sKeys.put("layout/activity_video_call_0", R.layout.activity_video_call);
      sKeys.put("layout/activity_vocie_call_0", R.layout.activity_vocie_call);
      sKeys.put("layout/dialog_add_divide_0", R.layout.dialog_add_divide);
      sKeys.put("layout/dialog_update_home_title_0", R.layout.dialog_update_home_title);
      sKeys.put("layout/fragment_add_new_chat_0", R.layout.fragment_add_new_chat);
      sKeys.put("layout/fragment_edit_message_0", R.layout.fragment_edit_message);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_message_0", R.layout.fragment_message);
      sKeys.put("layout/fragment_profile_0", R.layout.fragment_profile);
      sKeys.put("layout/fragment_share_message_0", R.layout.fragment_share_message);
      sKeys.put("layout/item_home_chat_0", R.layout.item_home_chat);
      sKeys.put("layout/item_home_header_0", R.layout.item_home_header);
      sKeys.put("layout/item_message_date_time_devide_0", R.layout.item_message_date_time_devide);
      sKeys.put("layout/item_message_header_0", R.layout.item_message_header);
      sKeys.put("layout/item_message_like_0", R.layout.item_message_like);
      sKeys.put("layout/item_message_photo_0", R.layout.item_message_photo);
      sKeys.put("layout/item_message_sticker_0", R.layout.item_message_sticker);
      sKeys.put("layout/item_message_text_0", R.layout.item_message_text);
      sKeys.put("layout/item_message_voice_0", R.layout.item_message_voice);
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for every id, since this mapper keeps no table from binding ids to names.
    return null;
  }
}
