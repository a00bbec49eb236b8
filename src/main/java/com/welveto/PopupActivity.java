/*
 * Shows queued notifications as swipeable themed cards in a pager, optionally above the lock
 * screen. onCreate sets up the window and binds a PopupPagerAdapter to the pager. populateLayout
 * fills one card layout for one queue item: it picks a theme for the item's source, styles the
 * card from an installed theme package or from bundled resources, and then wires the view, close,
 * reply and action buttons. The queue is fetched from NotificationService on every getQueue call,
 * so this activity and the listener objects it creates all work on the same queue. The dismiss
 * paths remove items, tell the queue that the popup closed, and finish the instance held in the
 * static mPopupActivity.
 */
package com.welveto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jfeinstein.jazzyviewpager.JazzyViewPager;
import com.welveto.device.DeviceUtils;
import com.welveto.ui.EmojiTextView;
import com.welveto.util.AvatarLoader;
import com.welveto.util.DeviceFlags;
import com.welveto.util.ResourceLookup;
import com.welveto.util.TextFormatter;
import com.welveto.util.ThemeResolver;
import com.welveto.util.ThemeResources;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.List;

public class PopupActivity extends Activity{
  /**
   * Application context, assigned in onCreate. Every settings, theme and resource lookup goes
   * through it, so none of them can run before onCreate.
   */
  Context mContext;
  /**
   * Single shared instance. onCreate sets it, and onDestroy clears it only while it still points
   * to the same activity. The dismiss methods finish the popup through this field.
   */
  protected static PopupActivity mPopupActivity = null;
  private JazzyViewPager mJazzy;
  private PopupPagerAdapter mAdapter;
  /**
   * Taken from the launching intent's "reply" extra. When it is true, each card opens with the
   * reply box showing, and the action button is neither wired nor relabelled.
   */
  private boolean mReply = false;

  /**
   * Returns null before the first onCreate and after the current instance is destroyed.
   */
  public static PopupActivity getInstance(){
    return mPopupActivity;
  }

  /**
   * Starts from the user's theme setting, but the compact, expanded and stock styles force
   * "nexus". Any per-package theme other than "default" then replaces the result. For example,
   * with the setting "dark" and compact style, the choice becomes "nexus"; if the resolver maps
   * the source package to "light", the result is "light".
   */
  private String resolveTheme(NotificationSource source) {
    String themeName = PopupSettings.getThemeName(mContext);
    String preferred;
    if (DeviceFlags.isCompactStyle(mContext) || DeviceFlags.isExpandedStyle(mContext) || DeviceFlags.isStockStyle(mContext)) {
      preferred = "nexus";
    } else {
      preferred = themeName;
    }

    ThemeConfig config = ThemeResolver.resolve(mContext, source.getPackageName());
    if (!config.getTheme().equals("default")) {
      preferred = config.getTheme();
    }

    return preferred;
  }

  /**
   * Static helper that lets the listener classes reach the queue's item list.
   */
  static List<NotificationItem> getNotificationItems(PopupActivity activity) {
    return activity.getQueue().getItems();
  }

  /**
   * Cancels the pending reminder first. Only when the queue still holds items does it cancel the
   * source's system notification, drop the item and save. It always reports the popup closed and
   * resets the queue before finishing the shared instance.
   */
  static void removeAndFinish(PopupActivity activity, Context context, NotificationItem item) {
    ReminderReceiver.cancelReminder(context);
    if (!activity.getQueue().getItems().isEmpty()) {
      DeviceUtils.cancelNotification(context, item.getSource());
      activity.getQueue().getItems().remove(item);
      activity.getQueue().save();
    }
    activity.getQueue().onPopupClosed();
    activity.getQueue().reset();
    mPopupActivity.finish();
  }

  /**
   * Styles a card from bundled resources named with the theme as a suffix, such as popup_header_
   * plus the theme. A lookup result of 0 means no such resource. In that case the four panels fall
   * back to popupDefault, and non-nexus buttons fall back to the unsuffixed button drawables.
   * Nexus buttons keep the layout's own background.
   */
  private void applyThemeStyle(String theme, RelativeLayout layout) {
    View card = layout.findViewById(ViewIds.popupBackground);
    View main = layout.findViewById(ViewIds.popupMain);
    View header = layout.findViewById(ViewIds.popupHeader);
    View footer = layout.findViewById(ViewIds.popupFooter);
    TextView title = layout.findViewById(ViewIds.popupTitle);
    EmojiTextView body = layout.findViewById(ViewIds.popupMessage);
    Button read = layout.findViewById(ViewIds.viewButton);
    Button close = layout.findViewById(ViewIds.closeButton);
    Button action = layout.findViewById(ViewIds.actionButton);

    int backRes = ResourceLookup.getDrawableId(mContext, "popup_background_" + theme);
    if (backRes != 0) {
      card.setBackgroundResource(backRes);
    } else {
      card.setBackgroundResource(DrawableIds.popupDefault);
    }

    int mainRes = ResourceLookup.getDrawableId(mContext, "popup_main_" + theme);
    if (mainRes != 0) {
      main.setBackgroundResource(mainRes);
    } else {
      main.setBackgroundResource(DrawableIds.popupDefault);
    }

    int headerRes = ResourceLookup.getDrawableId(mContext, "popup_header_" + theme);
    if (headerRes != 0) {
      header.setBackgroundResource(headerRes);
    } else {
      header.setBackgroundResource(DrawableIds.popupDefault);
    }

    int footerRes = ResourceLookup.getDrawableId(mContext, "popup_footer_" + theme);
    if (footerRes != 0) {
      footer.setBackgroundResource(footerRes);
    } else {
      footer.setBackgroundResource(DrawableIds.popupDefault);
    }

    // -1 marks "no colour found", but it is also opaque white as an ARGB int. So when no
    // popup_text_ colour exists, the title and body are painted white.
    int textColor = -1;
    int textColorRes = ResourceLookup.getColorId(mContext, "popup_text_" + theme);
    if (textColorRes != 0) {
      textColor = mContext.getResources().getColor(textColorRes);
    }

    int buttonTextColor = -1;
    int buttonTextRes = ResourceLookup.getColorId(mContext, "button_text_" + theme);
    if (buttonTextRes != 0) {
      buttonTextColor = mContext.getResources().getColor(buttonTextRes);
    } else if (!theme.equals("nexus")) {
      buttonTextColor = textColor;
    }

    int readRes = ResourceLookup.getDrawableId(mContext, "popup_button_view_" + theme);
    if (readRes != 0) {
      read.setBackgroundResource(readRes);
    } else if (!theme.equals("nexus")) {
      read.setBackgroundResource(
          (mContext.getResources().getIdentifier(
              getPackageName() + ":drawable/popup_button_view",
              null, null)));
    }

    int closeRes = ResourceLookup.getDrawableId(mContext, "popup_button_close_" + theme);
    if (closeRes != 0) {
      close.setBackgroundResource(closeRes);
    } else if (!theme.equals("nexus")) {
      close.setBackgroundResource(
          (mContext.getResources().getIdentifier(
              getPackageName() + ":drawable/popup_button_close",
              null, null)));
    }

    // The action button is looked up with the close-button drawable names, so it matches the close
    // button.
    int actionCloseRes = ResourceLookup.getDrawableId(mContext, "popup_button_close_" + theme);
    if (actionCloseRes != 0) {
      action.setBackgroundResource(actionCloseRes);
    } else if (!theme.equals("nexus")) {
      action.setBackgroundResource(
          (mContext.getResources().getIdentifier(
              getPackageName() + ":drawable/popup_button_close",
              null, null)));
    }

    // Padding applies to non-nexus themes, and to nexus only in banner style. The string resource
    // is parsed as a whole number of dp and scaled by density. For example, "8" at density 2.0
    // gives 16 px on every side. A non-numeric value gives 0, and a missing resource also sets
    // zero padding.
    if (!theme.equals("nexus") || DeviceFlags.isBannerStyle(mContext)) {
      int paddingRes = mContext.getResources().getIdentifier(getPackageName() + ":string/background_padding_" + theme, null, null);
      if (paddingRes != 0) {
        String paddingStr = mContext.getResources().getString(paddingRes);
        int padding = 0;
        try {
          padding = Integer.parseInt(paddingStr);
        } catch (NumberFormatException e) {
          padding = 0;
        }
        int scaledPadding = (int) (padding * getResources().getDisplayMetrics().density);
        card.setPadding(scaledPadding, scaledPadding, scaledPadding, scaledPadding);
      } else {
        card.setPadding(0, 0, 0, 0);
      }
    }

    title.setTextColor(textColor);
    body.setTextColor(textColor);
    if (buttonTextColor != -1) {
      read.setTextColor(buttonTextColor);
      close.setTextColor(buttonTextColor);
      action.setTextColor(buttonTextColor);
    }
  }

  /**
   * Asked from the service on every call rather than cached, so every method sees whichever queue
   * the service currently holds.
   */
  final NotificationQueue getQueue(){
    return NotificationService.getInstance(mContext).getQueue();
  }

  static void saveNotifications(PopupActivity activity) {
    activity.getQueue().save();
  }

  /**
   * Back-key path. It empties the queue and saves it before finishing.
   * overridePendingTransition(0, 0) removes the exit animation.
   */
  public final void dismissAll(Context context) {
    ReminderReceiver.cancelReminder(context);
    getQueue().clear();
    getQueue().save();
    getQueue().onPopupClosed();
    mPopupActivity.finish();
    mPopupActivity.overridePendingTransition(0, 0);
  }

  /**
   * Removes one item without saving the queue. When the list becomes empty, it reports the close,
   * notifies DeviceUtils and finishes with no animation. Otherwise it refreshes the pager and
   * indicator.
   */
  public final void dismissItem(Context context, NotificationItem item) {
    ReminderReceiver.cancelReminder(context);
    if (item != null) {
      getQueue().getItems().remove(item);
      updateIndicator();
    }
    if (getQueue().getItems().size() == 0) {
      getQueue().onPopupClosed();
      DeviceUtils.onAllDismissed();
      mPopupActivity.finish();
      mPopupActivity.overridePendingTransition(0, 0);
    } else {
      updateIndicator();
    }
  }

  /**
   * Takes one of three styling paths. If the theme is an installed package with a usable context,
   * its own resources are used. If it is installed but no context is returned, the bundled "nexus"
   * style is used. If it is not installed, the bundled style matching the theme name is used.
   * After styling, it sets up the footers, button margins, listeners, texts, avatar and action
   * label.
   */
  public final void populateLayout(RelativeLayout layout, NotificationItem item) {
    String themePackage = resolveTheme(item.getSource());
    boolean hasExternalTheme = ThemeResources.isInstalled(mContext, themePackage);
    if (hasExternalTheme) {
      Context themeContext = ThemeResources.getThemeContext(mContext, themePackage);
      if (themeContext != null) {
        View card = layout.findViewById(ViewIds.popupBackground);
        View main = layout.findViewById(ViewIds.popupMain);
        View header = layout.findViewById(ViewIds.popupHeader);
        View footer = layout.findViewById(ViewIds.popupFooter);
        TextView title = layout.findViewById(ViewIds.popupTitle);
        EmojiTextView body = layout.findViewById(ViewIds.popupMessage);
        Button read = layout.findViewById(ViewIds.viewButton);
        Button close = layout.findViewById(ViewIds.closeButton);
        Button action = layout.findViewById(ViewIds.actionButton);

        Drawable backDrawable = null;
        // Each panel first tries the popup_ name, then a shorter name, for example
        // popup_background and then back. If neither exists, null is passed and the panel's
        // background is cleared.
        int backId = themeContext.getResources().getIdentifier(themePackage + ":drawable/popup_background", null, null);
        if (backId != 0) {
          backDrawable = themeContext.getResources().getDrawable(backId);
        } else {
          backId = themeContext.getResources().getIdentifier(themePackage + ":drawable/back", null, null);
          if (backId != 0) backDrawable = themeContext.getResources().getDrawable(backId);
        }
        card.setBackgroundDrawable(backDrawable);

        Drawable mainDrawable = null;
        int mainId = themeContext.getResources().getIdentifier(themePackage + ":drawable/popup_main", null, null);
        if (mainId != 0) {
          mainDrawable = themeContext.getResources().getDrawable(mainId);
        } else {
          mainId = themeContext.getResources().getIdentifier(themePackage + ":drawable/main", null, null);
          if (mainId != 0) mainDrawable = themeContext.getResources().getDrawable(mainId);
        }
        main.setBackgroundDrawable(mainDrawable);

        Drawable headerDrawable = null;
        int headerId = themeContext.getResources().getIdentifier(themePackage + ":drawable/popup_header", null, null);
        if (headerId != 0) {
          headerDrawable = themeContext.getResources().getDrawable(headerId);
        } else {
          headerId = themeContext.getResources().getIdentifier(themePackage + ":drawable/header", null, null);
          if (headerId != 0) headerDrawable = themeContext.getResources().getDrawable(headerId);
        }
        header.setBackgroundDrawable(headerDrawable);

        Drawable footerDrawable = null;
        int footerId = themeContext.getResources().getIdentifier(themePackage + ":drawable/popup_footer", null, null);
        if (footerId != 0) {
          footerDrawable = themeContext.getResources().getDrawable(footerId);
        } else {
          footerId = themeContext.getResources().getIdentifier(themePackage + ":drawable/footer", null, null);
          if (footerId != 0) footerDrawable = themeContext.getResources().getDrawable(footerId);
        }
        footer.setBackgroundDrawable(footerDrawable);

        int textColor = -1;
        int textId = themeContext.getResources().getIdentifier(themePackage + ":color/popup_text", null, null);
        if (textId != 0) {
          textColor = themeContext.getResources().getColor(textId);
        } else {
          textId = themeContext.getResources().getIdentifier(themePackage + ":color/textcolor", null, null);
          if (textId != 0) textColor = themeContext.getResources().getColor(textId);
        }

        // As in the bundled path, -1 means no button colour, and the buttons then keep their
        // current text colour.
        int buttonTextColor = -1;
        int buttonTextId = themeContext.getResources().getIdentifier(themePackage + ":color/button_text", null, null);
        if (buttonTextId != 0) {
          buttonTextColor = themeContext.getResources().getColor(buttonTextId);
        } else {
          buttonTextId = themeContext.getResources().getIdentifier(themePackage + ":color/buttontextcolor", null, null);
          if (buttonTextId != 0) buttonTextColor = themeContext.getResources().getColor(buttonTextId);
        }

        String paddingStr = "";
        int paddingId = themeContext.getResources().getIdentifier(themePackage + ":string/background_padding", null, null);
        if (paddingId != 0) {
          paddingStr = themeContext.getResources().getString(paddingId);
        } else {
          paddingId = themeContext.getResources().getIdentifier(themePackage + ":string/mainpadding", null, null);
          if (paddingId != 0) paddingStr = themeContext.getResources().getString(paddingId);
        }
        // Strips any trailing lowercase unit before parsing as a float, then truncates. For
        // example, "12dp" becomes 12 and, at density 1.5, 18 px. "7.5dip" becomes 7 before
        // scaling. An empty string gives no padding.
        int padding = !paddingStr.equals("") ? (int) Float.parseFloat(paddingStr.replaceAll("[a-z]+$", "")) : 0;
        if (padding != 0) {
          padding = (int) (padding * themeContext.getResources().getDisplayMetrics().density);
        }
        card.setPadding(padding, padding, padding, padding);

        // The view button tries popup_button_view, then clic from the theme package, and finally
        // the bundled popup_button_view.
        Drawable readDrawable = ThemeResources.getDrawable(themeContext, themePackage, "popup_button_view");
        if (readDrawable != null) {
          read.setBackgroundDrawable(readDrawable);
        } else {
          Drawable clicDrawable = ThemeResources.getDrawable(themeContext, themePackage, "clic");
          if (clicDrawable != null) {
            read.setBackgroundDrawable(clicDrawable);
          } else {
            read.setBackgroundResource(
                ResourceLookup.getDrawableId(mContext, "popup_button_view"));
          }
        }

        Drawable closeDrawable = ThemeResources.getDrawable(themeContext, themePackage, "popup_button_close");
        if (closeDrawable != null) {
          close.setBackgroundDrawable(closeDrawable);
        } else {
          closeDrawable = ThemeResources.getDrawable(themeContext, themePackage, "dismiss");
          if (closeDrawable != null) {
            close.setBackgroundDrawable(closeDrawable);
          } else {
            close.setBackgroundResource(
                ResourceLookup.getDrawableId(mContext, "popup_button_close"));
          }
        }

        // The action button uses the same close drawables as the close button: popup_button_close,
        // then dismiss, then the bundled one.
        Drawable actionDrawable = ThemeResources.getDrawable(themeContext, themePackage, "popup_button_close");
        if (actionDrawable != null) {
          action.setBackgroundDrawable(actionDrawable);
        } else {
          actionDrawable = ThemeResources.getDrawable(themeContext, themePackage, "dismiss");
          if (actionDrawable != null) {
            action.setBackgroundDrawable(actionDrawable);
          } else {
            action.setBackgroundResource(
                ResourceLookup.getDrawableId(mContext, "popup_button_close"));
          }
        }

        title.setTextColor(textColor);
        body.setTextColor(textColor);
        if (buttonTextColor != -1) {
          read.setTextColor(buttonTextColor);
          close.setTextColor(buttonTextColor);
          action.setTextColor(buttonTextColor);
        }
      } else {
        applyThemeStyle("nexus", layout);
      }
    } else {
      applyThemeStyle(themePackage, layout);
    }

    final View footer;
    // The nexus footer shows only for the nexus theme on Ice Cream Sandwich or later, and the
    // classic footer shows otherwise. In banner style no footer is looked up and footer stays
    // null.
    if (!DeviceFlags.isBannerStyle(mContext)) {
      footer = layout.findViewById(ViewIds.nexusFooter);
      View footer2 = layout.findViewById(ViewIds.classicFooter);
      if (themePackage.equals("nexus")
          && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
        footer.setVisibility(View.VISIBLE);
        footer2.setVisibility(View.GONE);
      } else {
        footer.setVisibility(View.GONE);
        footer2.setVisibility(View.VISIBLE);
      }
    } else footer = null;

    // button margins for non-nexus themes
    if (!themePackage.equals("nexus") || DeviceFlags.isBannerStyle(mContext)) {
      Button read = layout.findViewById(ViewIds.viewButton);
      Button close = layout.findViewById(ViewIds.closeButton);
      Button action = layout.findViewById(ViewIds.actionButton);
      // INVISIBLE hides the nexus footer but keeps its space in the layout.
      if (!DeviceFlags.isBannerStyle(mContext) && footer != null) footer.setVisibility(View.INVISIBLE);
      // One LayoutParams object is given to all three buttons, so they share the same margins. The
      // cast requires the buttons' parent to be a LinearLayout.
      final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) read.getLayoutParams();
      final int margin = mContext.getResources().getDimensionPixelSize(
          DimenIds.buttonMargin);
      params.setMargins(margin, margin, margin, margin);
      read.setLayoutParams(params);
      close.setLayoutParams(params);
      action.setLayoutParams(params);
    }

    final View card = layout.findViewById(ViewIds.popupBackground);
    final View main = layout.findViewById(ViewIds.popupContent);
    final View close = layout.findViewById(ViewIds.closeButton);
    final Button read = layout.findViewById(ViewIds.viewButton);
    final Button action = layout.findViewById(ViewIds.actionButton);
    // The close button's click handler is given the content view, the layout, the item and the
    // card, so it can act on the whole card.
    final View.OnClickListener closeListener = new CardClickListener(this, main, layout, item, card);
    read.setOnClickListener(new ButtonClickListener(this, layout, item));
    read.setOnLongClickListener(new ButtonLongClickListener(this, item));
    close.setOnClickListener(closeListener);
    close.setOnLongClickListener(new FooterLongClickListener(this));

    // The reply box opens right away only when the popup was launched in reply mode and the source
    // supports replies.
    if (item.getSource().canReply() && mReply) {
      showReplyInput(item, layout);
    }

    // Wiring priority for the action button: source actions first, then reply, then dismiss. The
    // same conditions set its label and visibility further down. The cast assumes that any source
    // with actions is a ReplyNotification.
    if ((PopupSettings.isQuickReplyEnabled(mContext) || DeviceFlags.areActionsEnabled(mContext))
        && !mReply) {
      if (item.getSource().hasActions()) {
        final ReplyNotification reply = (ReplyNotification) item.getSource();
        if (reply.getActions() != null && reply.getActions().length > 0) {
          action.setOnClickListener(new QuickReplyClickListener(this, reply, item));
        }
      } else if (item.getSource().canReply()) {
        action.setOnClickListener(new ActionClickListener(this, item, layout));
      } else if (item.getSource().isDismissible()) {
        action.setOnClickListener(new DismissClickListener(this, item));
      }
    }

    if (item != null) {
      TextView title = layout.findViewById(ViewIds.popupTitle);
      TextView time = layout.findViewById(ViewIds.popupTime);
      EmojiTextView body = layout
          .findViewById(ViewIds.popupMessage);
      TextView counter = layout.findViewById(ViewIds.popupCounter);
      time.setText(TextFormatter.formatTime(mContext, item.getSource().getTime()));
      // Messages over 300 characters cap the popupMain scroll view at messageMaxHeight, so long
      // text scrolls instead of stretching the card.
      if (item.getSource().getMessage().length() > 300) {
        ScrollView msgHolder = layout.findViewById(ViewIds.popupMain);
        msgHolder
            .setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, mContext
                    .getResources().getDimensionPixelSize(
                    DimenIds.messageMaxHeight)));
      }
      title.setText(item.getSource().getTitle());
      body.setEmojiText(item.getSource().getMessage());


      // The counter stays in its layout state unless the item has been merged more than once.
      if (item.getCount() > 1) {
        counter.setText(item.getCount() + "");
        counter.setVisibility(View.VISIBLE);
      }
      NotificationSource source = item.getSource();
      // Resolved again here to choose avatar resources by theme name.
      String theme = resolveTheme(source);

      ImageView thumbnailHolder = layout.findViewById(ViewIds.avatarHolder);
      ImageView thumbnailHolderNew = layout.findViewById(ViewIds.avatarImage);
      ImageView logoHolder = layout.findViewById(ViewIds.appIcon);
      boolean showContactThumbnail = PopupSettings.isContactPictureEnabled(mContext);
      Drawable avatar = AvatarLoader.loadAvatar(mContext, source,
          showContactThumbnail);
      BitmapDrawable appLogo = AvatarLoader.loadAppIcon(
          mContext, source);
      // In banner style, an avatar at drawable level 1 goes into the new holder, tilted -5 degrees
      // where setRotation exists (Honeycomb and later). Any other level hides all three avatar
      // views.
      if (DeviceFlags.isBannerStyle(mContext)) {
        final ImageView avatarBackground = layout.findViewById(ViewIds.avatarBackground);
        int avatarBackgroundResource = mContext.getResources().getIdentifier(
            mContext.getPackageName() + ":drawable/banner_icon_background_" + theme,
            null, null);
        // The tilted background behind the avatar is set only while the contact-picture preference
        // is on, which is the default.
        if (DeviceFlags.getPreferences(mContext).getBoolean("notification_contactpicturepopup", true)) {
          avatarBackground.setImageResource(avatarBackgroundResource);
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            avatarBackground.setRotation(-5);
          }
        }
        if (avatar.getLevel() == 1) {
          thumbnailHolderNew.setImageDrawable(avatar);
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            thumbnailHolderNew.setRotation(-5);
          }
        } else {
          avatarBackground.setVisibility(View.GONE);
          thumbnailHolder.setVisibility(View.GONE);
          thumbnailHolderNew.setVisibility(View.GONE);
        }
      } else if (DeviceFlags.isClassicStyle(mContext)
          || DeviceFlags.isCompactStyle(mContext) || DeviceFlags.isExpandedStyle(mContext)
          || DeviceFlags.isStockStyle(mContext)) {

        // Non-nexus themes, and nexus before Ice Cream Sandwich, frame the avatar with padding,
        // margins, a fixed size and the avatarFrame background.
        final boolean avatarBG = !theme.equals("nexus") || Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH;
        if (avatar.getLevel() == 1) {
          thumbnailHolderNew.setImageDrawable(avatar);
          if (avatarBG) {
            final int pad = mContext.getResources().getDimensionPixelSize(
                DimenIds.avatarPadding);
            thumbnailHolderNew.setPadding(pad, pad, pad, pad);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) thumbnailHolderNew
                .getLayoutParams();
            int padding = mContext.getResources().getDimensionPixelSize(
                DimenIds.avatarMargin);
            lp.setMargins(padding, padding, padding, padding);
            lp.height = mContext.getResources().getDimensionPixelSize(
                DimenIds.avatarSize);
            lp.width = mContext.getResources().getDimensionPixelSize(
                DimenIds.avatarSize);
            thumbnailHolderNew.setLayoutParams(lp);
            thumbnailHolderNew.setBackgroundResource(DrawableIds.avatarFrame);
          }
        } else {
          // Avatars at any level other than 1 use the older holder, without the frame.
          thumbnailHolder.setImageDrawable(avatar);
        }
        // Without an app icon, the logo view is removed from the layout.
        if (appLogo != null) {
          logoHolder.setImageDrawable(appLogo);
        } else {
          logoHolder.setVisibility(View.GONE);
        }
      }

      // Labels follow the wiring order above: the first action's label, then reply, then dismiss.
      // A source with an empty action list has its action button hidden.
      if ((PopupSettings.isQuickReplyEnabled(mContext) || DeviceFlags.areActionsEnabled(mContext))
          && !mReply) {
        if (item.getSource().hasActions()) {
          final ReplyNotification reply = (ReplyNotification) item.getSource();
          if (reply.getActions() != null && reply.getActions().length > 0) {
            action.setVisibility(View.VISIBLE);
            action.setText(reply.getActions()[0].getLabel());
          } else {
            action.setVisibility(View.GONE);
          }
        } else if (item.getSource().canReply()) {
          action.setVisibility(View.VISIBLE);
          action.setText(getString(StringIds.reply));
        } else if (item.getSource().isDismissible()) {
          action.setVisibility(View.VISIBLE);
          action.setText(getString(StringIds.dismiss));
        }
      }
    }
  }

  /**
   * Switches a card into reply mode. The view button becomes a disabled send button, which
   * ReplyTextWatcher can enable, and the action button is hidden. A ReplyTimerThread is also
   * started for the input field.
   */
  public final void showReplyInput(NotificationItem item, RelativeLayout layout) {
    final EditText reply = layout.findViewById(ViewIds.replyInput);
    reply.setVisibility(View.VISIBLE);
    new ReplyTimerThread(this, reply).start();
    final Button send = layout.findViewById(ViewIds.viewButton);
    final Button action = layout.findViewById(ViewIds.actionButton);
    send.setEnabled(false);
    send.setText(getString(StringIds.send));
    action.setVisibility(View.GONE);


    reply.addTextChangedListener(new ReplyTextWatcher(this, send));


    send.setOnClickListener(new ReplySendClickListener(this, reply, item));

  }

  /**
   * Refreshes the adapter first so the indicator counts the current pages. It hides the indicator
   * for a single item and moves it to the last page.
   */
  public final void updateIndicator() {
    mAdapter.refresh();
    final CirclePageIndicator indicator = findViewById(ViewIds.pageIndicator);
    indicator.notifyDataSetChanged();
    if (getQueue().getItems().size() == 1) {
      indicator.setVisibility(View.GONE);
    } else {
      indicator.setVisibility(View.VISIBLE);
    }
    indicator.setCurrentItem(getQueue().getItems()
        .size() - 1);

  }

  /**
   * Theme and window background have to be set before setContentView inflates the layout. That is
   * why the lock-screen checks come first.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mContext = getApplicationContext();
    mPopupActivity = this;
    final String style = PopupSettings.getPopupStyle(mContext);
    final String background = DeviceFlags.getPreferences(mContext).getString(
        "notification_popupbackground", "wallpaper");
    if (DeviceUtils.isScreenLocked(getApplicationContext())) {
      // The black or wallpaper background applies only when the screen is locked and the style is
      // "abovelockscreen".
      if (style.equals("abovelockscreen")) {
        if (background.equals("black")) {
          getWindow().setBackgroundDrawableResource(android.R.color.black);
        } else if (background.equals("wallpaper")) {
          setTheme(android.R.style.Theme_Wallpaper_NoTitleBar);
        }
      }
    }
    setContentView(LayoutIds.popup);

    // A missing extras bundle leaves mReply false.
    if (getIntent().getExtras() != null) {
      mReply = getIntent().getExtras().getBoolean("reply");
    }
    mAdapter = new PopupPagerAdapter(this);
    mJazzy = findViewById(ViewIds.pager);
    // The adapter is given the pager before it is attached to it.
    mAdapter.setPager(mJazzy);
    mJazzy.setAdapter(mAdapter);
    mJazzy.setAnimationCacheEnabled(false);
    final CirclePageIndicator indicator = findViewById(ViewIds.pageIndicator);
    indicator.setViewPager(mJazzy);

    // A single queued item needs no page dots.
    if (getQueue().getItems().size() == 1) {
      indicator.setVisibility(View.GONE);
    } else {
      indicator.setVisibility(View.VISIBLE);
    }
    // Any style other than "none" lets the window show over the lock screen.
    if (!style.equals("none")) {
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
      // keyguard window type
      getWindow().setType(2004);
    }
    // Dims whatever is behind the popup to half brightness.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    WindowManager.LayoutParams lp = getWindow().getAttributes();
    lp.dimAmount = 0.5f;
    getWindow().setAttributes(lp);

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Clears the static reference only when it is still this instance, so a newer popup already
    // registered is not lost.
    if (mPopupActivity == this) mPopupActivity = null;
  }

  /** A notification or reminder brings the one popup back to the front: show its new pages. */
  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    updateIndicator();
  }

  /** Left with Home, or the screen went off: the next notification or reminder starts it again. */
  @Override
  protected void onStop() {
    super.onStop();
    // Only reports the close; the queue is neither cleared nor saved here.
    getQueue().onPopupClosed();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back dismisses every notification and consumes the key. All other keys go to the default
    // handling.
    boolean keyHandled = true;
    switch (keyCode) {
      case KeyEvent.KEYCODE_BACK:
        dismissAll(mContext);
        break;
      default:
        keyHandled = super.onKeyDown(keyCode, event);
    }
    return keyHandled;
  }
}
