/*
 * Turns a page id into a JPage. loadPage looks the id up in mMapPage and getRaw fetches that
 * description from the skin archive or res/raw. readItem parses it into a tree of MyUiItem, and
 * addChildren and createItem build views from that tree. Type and id attributes resolve to a
 * TYPE_NAMES entry, a number, or a public static int field of the two classes the constructor
 * gets. Strings, drawables, animations and string arrays are looked up skin first, app resources
 * second. Pages loaded with caching stay by id until removePage.
 */
package com.pelvoto.core.frame.app;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvoto.core.frame.ctrl.JButton;
import com.pelvoto.core.frame.ctrl.JCheckBox;
import com.pelvoto.core.frame.ctrl.JPage;
import com.pelvoto.core.frame.ctrl.JSeekBar;
import com.pelvoto.core.frame.ctrl.JSwitchButton;
import com.pelvoto.core.frame.ctrl.JText;
import com.pelvoto.core.frame.ctrl.JView;
import com.pelvoto.core.util.FuncUtils;
import com.pelvoto.core.util.Markup;

import java.io.File;
import java.util.HashMap;

/**
 * Builds pages from page descriptions and looks up the resources they name: first in the skin
 * archive /mnt/sdcard/Download/res_TAG.zip, then in the app's own resources.
 *
 * A page description is XML: a root element (the page) and an element per control, nested for
 * groups. Attributes: type (View, Text, Button, CheckBox, SeekBar, SwitchButton, Group, or a
 * FinalAppType name or number for the app's own controls), id (a FinalAppCtrl name or a number),
 * rect="x,y,w,h" in px within the parent, drawable (NAME; NAME_p is its pressed, focus or checked
 * look), colorBk, text (a string key, or the text itself), height (font size in px), color
 * (#AARRGGBB[,#AARRGGBB pressed/focus]), para (|-separated flags), icon, posIcon, max (of a
 * slider) and visible="false".
 */
public class MyUi {
	public static final String STR_TAG = "main";
	/**
	 * Each value is that type's index in TYPE_NAMES, which is how toInt turns a type name into one
	 * of these.
	 */
	static final int TYPE_VIEW = 1, TYPE_TEXT = 2, TYPE_BUTTON = 3, TYPE_CHECKBOX = 4, TYPE_SEEKBAR = 5, TYPE_SWITCH = 6,
			TYPE_GROUP = 7;
	private static final String[] TYPE_NAMES = { "", "View", "Text", "Button", "CheckBox", "SeekBar", "SwitchButton", "Group" };

	/** A prefix tried first on the names of page descriptions. */
	public static String mStrHeadXml = "";
	public Context mContext;
	public String mStrLangXml;
	public HashMap<String, String> mMapString = new HashMap<String, String>();
	public HashMap<String, String> mMapString_Common = new HashMap<String, String>();
	public HashMap<String, String[]> mMapStringArray = new HashMap<String, String[]>();
	/** Page id to the name of its description in res/raw (or the skin archive). */
	public HashMap<Integer, String> mMapPage = new HashMap<Integer, String>();
	/** The archive a page from getPageFromXml came from; its drawables are looked up there first. */
	public String mStrZip;
	public ZipUtil mZip4jUtilFunc;
	public ZipUtilFunc mZipUtilFunc;
	private final InterfaceUi mInterfaceUi;
	/**
	 * Classes whose public static int fields give types and ids by name, read by reflection in
	 * toInt.
	 */
	private final Class<?> mTypeClass, mCtrlClass;
	/**
	 * Pages built by loadPage with bCache set, by id; getPage looks only here.
	 */
	private final HashMap<Integer, JPage> mPages = new HashMap<Integer, JPage>();

	public MyUi(Context context, InterfaceUi iUi, Class<?> typeClass, Class<?> ctrlClass) {
		mContext = context;
		mInterfaceUi = iUi;
		mTypeClass = typeClass;
		mCtrlClass = ctrlClass;
		mZip4jUtilFunc = new ZipUtil(context);
		mZipUtilFunc = new ZipUtilFunc(context);
		// Runs last, with the zip helpers in place, so mMapPage is filled before any page can be
		// loaded.
		iUi.InitMapPage(this);
	}

	String getStrTag() {
		return STR_TAG;
	}

	/**
	 * Builds the page from its description, caches it under its id, gives it its notify and
	 * starts that. An id without a description gives an empty page.
	 */
	public JPage loadPage(boolean bCache, int idPage) {
		// An id missing from mMapPage, or whose description is empty or not XML, still yields a
		// page: an empty JPage carrying that id.
		String name = mMapPage.get(idPage);
		String xml = name != null ? getRaw(name) : null;
		JPage page = TextUtils.isEmpty(xml) ? null : getPageFromXml(xml);
		if (page == null) {
			page = new JPage(this);
		}
		page.setId(idPage);
		// Caching replaces any page already cached under the same id. Without bCache, getPage
		// won't find this page.
		if (bCache) {
			mPages.put(idPage, page);
		}
		// InitPage gives the page its notify, and only after that can init run on it.
		mInterfaceUi.InitPage(page);
		if (page.getNotify() != null) {
			page.getNotify().init();
		}
		return page;
	}

	public JPage getPage(int idPage) {
		return mPages.get(idPage);
	}

	public void removePage(int idPage) {
		mPages.remove(idPage);
	}

	/**
	 * Search order: the skin archive, then mStrHeadXml + name, then port_ + name when the screen
	 * is taller than wide, then name. Example: name main in portrait with no head prefix tries
	 * port_main, then main. A read failure leaves the archive's result.
	 */
	private String getRaw(String name) {
		String xml = mZipUtilFunc.getRaw(this, name);
		if (TextUtils.isEmpty(xml)) {
			String pkg = mContext.getPackageName();
			// getIdentifier gives 0 for an unknown name, which moves the search on to the next
			// candidate.
			int id = TextUtils.isEmpty(mStrHeadXml) ? 0 : mContext.getResources().getIdentifier(mStrHeadXml + name, "raw", pkg);
			if (id == 0 && FuncUtils.mDispayMetrics.widthPixels < FuncUtils.mDispayMetrics.heightPixels) {
				id = mContext.getResources().getIdentifier("port_" + name, "raw", pkg);
			}
			if (id == 0) {
				id = mContext.getResources().getIdentifier(name, "raw", pkg);
			}
			if (id != 0) {
				try {
					xml = FuncUtils.readStrFromStream(mContext.getResources().openRawResource(id));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return xml;
	}

	/**
	 * The page a description holds, or null when the text is no description.
	 */
	public JPage getPageFromXml(String strXml) {
		Markup xml = new Markup();
		if (!xml.ReadXML(strXml)) {
			return null;
		}
		// The root element is the page itself. Its rect size becomes the page's minimum size and
		// its looks the page's background; only its children become controls.
		MyUiItem root = readItem(xml);
		JPage page = new JPage(this);
		page.setMinimumWidth(root.w);
		page.setMinimumHeight(root.h);
		applyLooks(page, root);
		addChildren(page, page, root);
		return page;
	}

	private MyUiItem readItem(Markup xml) {
		MyUiItem item = new MyUiItem();
		String type = xml.GetAttr("type");
		// No type means a group, and no id means View.NO_ID. An unknown name throws
		// IllegalArgumentException, which ends the whole page build.
		item.iType = type == null ? TYPE_GROUP : toInt(type, TYPE_NAMES, mTypeClass);
		String id = xml.GetAttr("id");
		item.iId = id == null ? View.NO_ID : toInt(id, null, mCtrlClass);
		String rect = xml.GetAttr("rect");
		if (rect != null) {
			// rect needs four comma-separated integers, with spaces allowed: "10, 20, 100, 40"
			// gives x 10, y 20, w 100, h 40. Fewer parts or non-numbers throw.
			String[] r = rect.split(",");
			item.x = Integer.parseInt(r[0].trim());
			item.y = Integer.parseInt(r[1].trim());
			item.w = Integer.parseInt(r[2].trim());
			item.h = Integer.parseInt(r[3].trim());
		}
		// Only the exact text false hides a control; any other value, or no attribute, keeps it
		// visible.
		item.bVisible = !"false".equals(xml.GetAttr("visible"));
		item.strDrawable = stripRes(xml.GetAttr("drawable"));
		item.strIcon = stripRes(xml.GetAttr("icon"));
		String str = xml.GetAttr("posIcon");
		item.iPosIcon = str != null ? Integer.parseInt(str) : 0;
		str = xml.GetAttr("colorBk");
		// 0 stands for no background colour, so applyLooks skips it.
		item.iColorBk = str != null ? Color.parseColor(str) : 0;
		str = xml.GetAttr("text");
		// The text goes through getString, so it ends up either a resolved string or the literal
		// text.
		item.strText = str != null ? getString(stripRes(str)) : null;
		str = xml.GetAttr("height");
		item.iHeight = str != null ? Integer.parseInt(str) : 0;
		str = xml.GetAttr("color");
		if (str != null) {
			// Example: "#FFFFFFFF, #FFFF0000" gives two colours, normal then pressed. One entry
			// only sets the text colour.
			String[] colors = str.split(",");
			item.color = new int[colors.length];
			for (int i = 0; i < colors.length; i++) {
				item.color[i] = Color.parseColor(colors[i].trim());
			}
		}
		str = xml.GetAttr("para");
		item.strPara = str != null ? str.split("\\|") : null;
		str = xml.GetAttr("max");
		// Without max the slider keeps MyUiItem's default of 100.
		if (str != null) {
			item.iMax = Integer.parseInt(str);
		}
		// Children are read depth first by this same method, so nesting in the description becomes
		// nesting in mChildren. ExitItem runs only after a successful IntoItem.
		if (xml.IntoItem()) {
			do {
				item.mChildren.add(readItem(xml));
			} while (xml.NextItem());
			xml.ExitItem();
		}
		return item;
	}

	private static String stripRes(String name) {
		// "@drawable/btn" becomes btn. A name without @, or null, comes back unchanged. "@btn" has
		// no slash and stays "@btn": indexOf gives -1, and substring(0) keeps the whole string.
		return name != null && name.startsWith("@") ? name.substring(name.indexOf('/') + 1) : name;
	}

	/**
	 * A number, one of the names given, or a static int field of cls of that name.
	 */
	private static int toInt(String value, String[] names, Class<?> cls) {
		// Order: a listed name gives its index, then a plain number is parsed, then a public
		// static field of cls is tried. Example: Button gives 3, and 42 gives 42.
		value = value.trim();
		for (int i = 0; names != null && i < names.length; i++) {
			if (names[i].equals(value)) {
				return i;
			}
		}
		try {
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
		}
		try {
			// getField sees only public fields, and getInt(null) needs a static field readable as
			// int. Any failure becomes an IllegalArgumentException naming the value.
			return cls.getField(value).getInt(null);
		} catch (Exception e) {
			throw new IllegalArgumentException("unknown name " + value, e);
		}
	}

	private void addChildren(JPage page, ViewGroup parent, MyUiItem item) {
		for (MyUiItem child : item.mChildren) {
			View view = createItem(page, child);
			// A null from the app's createUiItemOtherWay drops the item and everything under it.
			if (view == null) {
				continue;
			}
			view.setId(child.iId);
			// rect's w and h give the size; x and y give the left and top margins within the
			// parent.
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(child.w, child.h);
			lp.leftMargin = child.x;
			lp.topMargin = child.y;
			view.setVisibility(child.bVisible ? View.VISIBLE : View.GONE);
			mInterfaceUi.setProperty(view);
			parent.addView(view, lp);
			// Only a ViewGroup gets its children built; children listed under any other control
			// are ignored.
			if (view instanceof ViewGroup) {
				addChildren(page, (ViewGroup) view, child);
			}
		}
	}

	private View createItem(JPage page, MyUiItem item) {
		View view;
		switch (item.iType) {
		case TYPE_VIEW:
			view = new JView(page);
			break;
		case TYPE_TEXT:
			view = new JText(page);
			break;
		case TYPE_BUTTON:
			view = new JButton(page);
			break;
		case TYPE_CHECKBOX:
			view = new JCheckBox(page);
			break;
		case TYPE_SWITCH:
			view = new JSwitchButton(page);
			break;
		// Slider and group take their looks and return early, with no text, colour or click setup.
		case TYPE_SEEKBAR:
			view = new JSeekBar(page);
			((JSeekBar) view).setMax(item.iMax);
			applyLooks(view, item);
			return view;
		case TYPE_GROUP:
			view = new RelativeLayout(mContext);
			applyLooks(view, item);
			return view;
		default:
			// Any type not listed here, such as the app's own, goes to the app.
			return mInterfaceUi.createUiItemOtherWay(page, item);
		}
		applyLooks(view, item);
		// Every text-showing control is centred. height is a font size in px, and 0 leaves the
		// default.
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			if (item.strText != null) {
				text.setText(item.strText);
			}
			if (item.iHeight > 0) {
				text.setTextSize(TypedValue.COMPLEX_UNIT_PX, item.iHeight);
			}
			text.setGravity(android.view.Gravity.CENTER);
		}
		if (item.color != null && view instanceof TextView) {
			((TextView) view).setTextColor(item.color[0]);
		}
		// Every JButton, JCheckBox included, gets its icon, its two-state text colour and the page
		// as click and long-click listener, so its clicks reach the page's notify.
		if (view instanceof JButton) {
			JButton button = (JButton) view;
			button.setIcon(item.iPosIcon, item.strIcon);
			if (item.color != null && item.color.length > 1) {
				button.setColor(item.color);
			}
			view.setOnClickListener(page);
			view.setOnLongClickListener(page);
		}
		return view;
	}

	private void applyLooks(View view, MyUiItem item) {
		// A drawable wins over colorBk. With neither, the view keeps its default background.
		if (item.strDrawable != null) {
			view.setBackground(getStateDrawable(item.strDrawable));
		} else if (item.iColorBk != 0) {
			view.setBackgroundColor(item.iColorBk);
		}
	}

	/**
	 * The drawable NAME, showing NAME_p (when there is one) while pressed, in focus or checked.
	 */
	public Drawable getStateDrawable(String name) {
		// Returns the plain drawable when NAME_p is missing, and null when NAME itself is missing.
		Drawable normal = getDrawableFromPath(name, null, null);
		Drawable focus = getDrawableFromPath(name + "_p", null, null);
		if (normal == null || focus == null) {
			return normal;
		}
		StateListDrawable drawable = new StateListDrawable();
		// StateListDrawable uses the first entry that matches, so the empty state must be added
		// last as the fallback.
		drawable.addState(new int[] { android.R.attr.state_pressed }, focus);
		drawable.addState(new int[] { android.R.attr.state_selected }, focus);
		drawable.addState(new int[] { android.R.attr.state_activated }, focus);
		drawable.addState(new int[] { android.R.attr.state_focused }, focus);
		drawable.addState(new int[] {}, normal);
		return drawable;
	}

	/**
	 * A drawable by file path or by name, or null.
	 */
	public Drawable getDrawableFromPath(String name, HashMap<String, Drawable> mapDrawables, HashMap<String, Drawable> tmpMapDrawables) {
		// A name starting with / is a file path and is loaded only from that file; no archive or
		// resource is tried.
		if (name.startsWith("/")) {
			return new File(name).isFile() ? new BitmapDrawable(mContext.getResources(), name) : null;
		}
		Drawable drawable = null;
		// Search order for a name: the page's own archive when set, then the skin archive, then
		// the app's drawable resources.
		if (mStrZip != null) {
			drawable = mZip4jUtilFunc.getDrawableFromZip(this, mStrZip, name, mapDrawables, tmpMapDrawables);
		}
		if (drawable == null) {
			drawable = mZipUtilFunc.getDrawable(this, name, mapDrawables, tmpMapDrawables);
		}
		if (drawable == null) {
			int id = mContext.getResources().getIdentifier(name, "drawable", mContext.getPackageName());
			if (id != 0) {
				drawable = mContext.getResources().getDrawable(id);
			}
		}
		return drawable;
	}

	public Animation loadAnimation(String name) {
		Animation animation = mZipUtilFunc.loadAnimation(this, name);
		if (animation == null) {
			// With no such anim resource the id is 0, and AnimationUtils throws
			// Resources.NotFoundException.
			animation = AnimationUtils.loadAnimation(mContext, mContext.getResources().getIdentifier(name, "anim", mContext.getPackageName()));
		}
		return animation;
	}

	/**
	 * The string of that key, or the key itself when there is none.
	 */
	public String getString(String key) {
		String str = mZipUtilFunc.getString(this, key);
		if (TextUtils.isEmpty(str)) {
			// a number is no key: getIdentifier would take it for an id
			int id = key.matches("[A-Za-z_]\\w*") ? mContext.getResources().getIdentifier(key, "string", mContext.getPackageName()) : 0;
			// Example: "title" with no skin string and no resource comes back as "title". "12:30"
			// fails the pattern and also comes back unchanged.
			str = id != 0 ? mContext.getResources().getString(id) : key;
		}
		return str;
	}

	public String[] getStringArray(String key) {
		String[] strs = mZipUtilFunc.getStringArray(this, key);
		if (strs == null) {
			int id = mContext.getResources().getIdentifier(key, "array", mContext.getPackageName());
			// Null when neither the skin nor the app has that array.
			strs = id != 0 ? mContext.getResources().getStringArray(id) : null;
		}
		return strs;
	}
}
