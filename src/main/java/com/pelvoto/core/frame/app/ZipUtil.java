/*
 * Loads Android-style resources from an external zip file laid out like an app's res folders:
 * drawables (plain images, nine-patches and seven kinds of XML drawable), raw text, tween
 * animations, strings and string arrays. Each zip is opened once by getZipFile, indexed by entry
 * path without its file extension, and kept in the static mHashMapZipFile cache that every public
 * loader checks first. A loader then resolves a resource name to a full entry name through the
 * MyZipFile lookups, opens that entry, decodes it, and returns null or "" when any step fails,
 * because exceptions are caught and dropped. XML drawables are parsed with Markup and dispatched
 * on their root tag, and any drawable they reference is resolved through MyUi.getDrawableFromPath
 * with the two drawable maps the caller passes down. Parsed strings and string arrays are cached
 * in maps held by the MyUi object.
 */
package com.pelvoto.core.frame.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Shader.TileMode;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LevelListDrawable;
import android.graphics.drawable.RotateDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.Gravity;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.CycleInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.pelvoto.core.frame.ninepatch.NinePatchChunk;
import com.pelvoto.core.util.FuncUtils;
import com.pelvoto.core.util.Markup;
import com.pelvoto.core.util.ReflectionUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ZipUtil
{
	/**
	 * Pairs an opened zip with an index from extension-less entry path to full entry name. Every
	 * lookup returns "" rather than null when nothing matches, and every caller tests the result
	 * with TextUtils.isEmpty.
	 */
	public class MyZipFile
	{
		public ZipFile zipFile = null;
		/**
		 * Key is the entry path with the file name cut at its first dot, and the value is the real
		 * entry name. For example, "res/drawable/btn.9.png" is stored under "res/drawable/btn".
		 * Null until getZipFile has enumerated the zip.
		 */
		public HashMap<String, String> mHashMapEntryName = null;

		
		/**
		 * Tries four folders in a fixed order and returns the first hit: a folder named after the
		 * current screen size, then drawable-nodpi, then drawable, then anim. resName must have no
		 * extension, because the keys have none.
		 */
		public String getEntryName_Drawable(String resName)
		{
			if (mHashMapEntryName != null)
			{
				// The screen-size folder is built from the pixel width and height. On a 1080 by
				// 1920 screen with resName "bg", the first key tried is
				// "res/drawable-1080x1920/bg".
				String strEntryName = mHashMapEntryName.get("res/drawable-" + FuncUtils.mDispayMetrics.widthPixels + "x" + FuncUtils.mDispayMetrics.heightPixels + "/" + resName);
				if (strEntryName != null) return strEntryName;
				strEntryName = mHashMapEntryName.get("res/drawable-nodpi/" + resName);
				if (strEntryName != null) return strEntryName;
				strEntryName = mHashMapEntryName.get("res/drawable/" + resName);
				if (strEntryName != null) return strEntryName;
				// Searching res/anim last lets an animation-list kept there load as a drawable. A
				// same-named file in any earlier folder wins.
				strEntryName = mHashMapEntryName.get("res/anim/" + resName);
				if (strEntryName != null) return strEntryName;
			}
			return "";
		}

		/**
		 * Looks in exactly one folder with no fallbacks. strPath "assets/img" and resName "logo"
		 * give the key "assets/img/logo", which maps to a name such as "assets/img/logo.png".
		 */
		public String getEntryName_Drawable(String strPath, String resName)
		{
			if (mHashMapEntryName != null)
			{
				String strEntryName = mHashMapEntryName.get(strPath + "/" + resName);
				if (strEntryName != null) return strEntryName;
			}
			return "";
		}

		/**
		 * Same idea as the drawable lookup but with two folders: the screen-size raw folder, then
		 * plain res/raw.
		 */
		public String getEntryName_Raw(String resName)
		{
			if (mHashMapEntryName != null)
			{
				String strEntryName = mHashMapEntryName.get("res/raw-" + FuncUtils.mDispayMetrics.widthPixels + "x" + FuncUtils.mDispayMetrics.heightPixels + "/" + resName);
				if (strEntryName != null) return strEntryName;
				strEntryName = mHashMapEntryName.get("res/raw/" + resName);
				if (strEntryName != null) return strEntryName;
			}
			return "";
		}

		/**
		 * Only res/anim is searched, so an animation outside that folder is not found here.
		 */
		public String getEntryName_Anim(String resName)
		{
			if (mHashMapEntryName != null)
			{
				String strEntryName = mHashMapEntryName.get("res/anim/" + resName);
				if (strEntryName != null) return strEntryName;
			}
			return "";
		}
	}

	public static String Path_ZipResource = "/mnt/sdcard/Download/";
	
	/**
	 * Static, so shared by every ZipUtil instance and keyed by the exact path string the caller
	 * passes. A missing file is cached as null, so the lookup runs again on the next call. An
	 * object whose zipFile failed to open stays cached and is reused as it is.
	 */
	public static HashMap<String, MyZipFile> mHashMapZipFile = new HashMap<String, MyZipFile>();
	public Context mContext = null;

	public ZipUtil(Context ctx)
	{
		mContext = ctx;
	}
	
	/**
	 * Returns null when the file does not exist. When the ZipFile constructor throws, the already
	 * created MyZipFile comes back with a null zipFile and a null index, which is why callers test
	 * zipFile, or the index, before use.
	 */
	public MyZipFile getZipFile(String strZipFile)
	{
		MyZipFile myZipFile = null;
		try
		{
			File file = new File(strZipFile);
			if (file.exists())
			{
				myZipFile = new MyZipFile();
				myZipFile.zipFile = new ZipFile(file);
				myZipFile.mHashMapEntryName = new HashMap<String, String>();
				Enumeration<? extends ZipEntry> enumeration = myZipFile.zipFile.entries();
				while (enumeration.hasMoreElements())
				{
					ZipEntry entry = enumeration.nextElement();
					String strName = entry.getName();
					// Entries with no slash, at the top level of the zip, get no index key and
					// cannot be found by any lookup.
					int idx = strName.lastIndexOf("/");
					if (idx >= 0)
					{
						// Key is the entry path without its file extension
						int idx2 = strName.indexOf(".", idx);
						if (idx2 >= 0) strName = strName.substring(0, idx2);
						// Two entries that differ only in extension, such as "res/drawable/a.png"
						// and "res/drawable/a.xml", share the key "res/drawable/a". The one
						// enumerated later replaces the earlier.
						myZipFile.mHashMapEntryName.put(strName, entry.getName());
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return myZipFile;
	}

	public Drawable getDrawableFromZip(MyUi myUi, String strZipFile, String resName, HashMap<String, Drawable> mapDrawables, HashMap<String, Drawable> tmpMapDrawables)
	{
		Drawable drawable = null;
		try
		{
			// Create-on-miss. The result is stored even when it is null, and a null entry is
			// simply read as a miss again on the next call.
			MyZipFile myZipFile = mHashMapZipFile.get(strZipFile);
			if (myZipFile == null)
			{
				myZipFile = getZipFile(strZipFile);
				mHashMapZipFile.put(strZipFile, myZipFile);
			}
			if (myZipFile != null && myZipFile.zipFile != null)
			{
				String strEntryName = myZipFile.getEntryName_Drawable(resName);
				if (!TextUtils.isEmpty(strEntryName))
				{
					ZipEntry entry = myZipFile.zipFile.getEntry(strEntryName);
					if (entry != null)
					{
						InputStream in = myZipFile.zipFile.getInputStream(entry);
						if (in != null)
						{
							// The full entry name still carries its extension, so it picks the
							// decoder: ".xml" goes to the XML drawable parser, ".9.png" goes to
							// the nine-patch builder, and anything else to the platform stream
							// decoder. ".9.png" is checked before the generic branch, which would
							// otherwise decode it as a plain bitmap.
							if (strEntryName.endsWith(".xml"))
							{
								drawable = getXmlDrawableFromZip(myUi, in, strEntryName, mapDrawables, tmpMapDrawables);
							}
							else if (strEntryName.endsWith(".9.png"))
							{
								// Uses the Context given to the constructor, not the one held by
								// myUi.
								drawable = NinePatchChunk.create9PatchDrawable(mContext, in, strEntryName);
							}
							else
							{
								// A null source name is passed. Drawable.createFromStream returns
								// null for data it cannot decode, and that null is returned to the
								// caller.
								drawable = Drawable.createFromStream(in, null);
							}
							in.close();
						}
					}
				}
			}
		}
		catch (Exception e)
		{}
		return drawable;
	}
	
	/**
	 * Builds a StateListDrawable from the items of a selector element. Items are added in document
	 * order, and StateListDrawable uses the first item whose states match, so an item with no
	 * states should come last or it hides the ones after it.
	 */
	public Drawable getXmlStateListDrawable(MyUi myUi, Markup xmlMarkup, HashMap<String, Drawable> mapDrawables, HashMap<String, Drawable> tmpMapDrawables)
	{
		StateListDrawable stateListDrawable = new StateListDrawable();
		if (xmlMarkup.IntoItem())
		{
			do
			{
				// Only items with an android:drawable attribute are handled. Items without one are
				// skipped entirely.
				String strDrawable = xmlMarkup.GetAttr("android:drawable");
				if (!TextUtils.isEmpty(strDrawable))
				{
					Drawable drawable = null;
					List<Integer> stateList = new ArrayList<Integer>();
					
					String strTemp = xmlMarkup.GetAttr("android:state_pressed");
					if (!TextUtils.isEmpty(strTemp))
					{
						boolean bValue = Boolean.parseBoolean(strTemp);
						// A positive attribute id means the state must be on, and the negated id
						// means it must be off. Boolean.parseBoolean treats anything other than
						// "true", ignoring case, as false. For example, state_pressed="true" with
						// state_enabled="false" gives {state_pressed, -state_enabled}.
						stateList.add(bValue ? android.R.attr.state_pressed : -android.R.attr.state_pressed);
					}
					
					strTemp = xmlMarkup.GetAttr("android:state_focused");
					if (!TextUtils.isEmpty(strTemp))
					{
						boolean bValue = Boolean.parseBoolean(strTemp);
						stateList.add(bValue ? android.R.attr.state_focused : -android.R.attr.state_focused);
					}
					
					strTemp = xmlMarkup.GetAttr("android:state_selected");
					if (!TextUtils.isEmpty(strTemp))
					{
						boolean bValue = Boolean.parseBoolean(strTemp);
						stateList.add(bValue ? android.R.attr.state_selected : -android.R.attr.state_selected);
					}
					
					strTemp = xmlMarkup.GetAttr("android:state_checked");
					if (!TextUtils.isEmpty(strTemp))
					{
						boolean bValue = Boolean.parseBoolean(strTemp);
						stateList.add(bValue ? android.R.attr.state_checked : -android.R.attr.state_checked);
					}
					
					strTemp = xmlMarkup.GetAttr("android:state_enabled");
					if (!TextUtils.isEmpty(strTemp))
					{
						boolean bValue = Boolean.parseBoolean(strTemp);
						stateList.add(bValue ? android.R.attr.state_enabled : -android.R.attr.state_enabled);
					}
					
					strTemp = xmlMarkup.GetAttr("android:state_hovered");
					if (!TextUtils.isEmpty(strTemp))
					{
						boolean bValue = Boolean.parseBoolean(strTemp);
						stateList.add(bValue ? android.R.attr.state_hovered : -android.R.attr.state_hovered);
					}

					strTemp = xmlMarkup.GetAttr("android:state_checkable");
					if (!TextUtils.isEmpty(strTemp))
					{
						boolean bValue = Boolean.parseBoolean(strTemp);
						stateList.add(bValue ? android.R.attr.state_checkable : -android.R.attr.state_checkable);
					}
					
					strTemp = xmlMarkup.GetAttr("android:state_activated");
					if (!TextUtils.isEmpty(strTemp))
					{
						boolean bValue = Boolean.parseBoolean(strTemp);
						stateList.add(bValue ? android.R.attr.state_activated : -android.R.attr.state_activated);
					}
					
					strTemp = xmlMarkup.GetAttr("android:state_window_focused");
					if (!TextUtils.isEmpty(strTemp))
					{
						boolean bValue = Boolean.parseBoolean(strTemp);
						stateList.add(bValue ? android.R.attr.state_window_focused : -android.R.attr.state_window_focused);
					}
					
					// Only the text after the last slash is used, so "@drawable/btn_normal"
					// becomes "btn_normal". A value with no slash passes through unchanged,
					// because lastIndexOf returns -1 and substring(0) is the whole string.
					strDrawable = xmlMarkup.GetAttr("android:drawable");
					if (!TextUtils.isEmpty(strDrawable))
					{
						int idx = strDrawable.lastIndexOf("/");
						String text = strDrawable.substring(idx + 1);
						drawable = myUi.getDrawableFromPath(text, mapDrawables, tmpMapDrawables);
					}
					else
					{
						String strColor = xmlMarkup.GetAttr("android:color");
						if (strColor.startsWith("#"))
						{
							drawable = new ColorDrawable(Color.parseColor(strColor));
						}
					}
					if (stateList.size() > 0)
					{
						int[] states = new int[stateList.size()];
						for (int i = 0; i < stateList.size(); i++)
						{
							states[i] = stateList.get(i).intValue();
						}
						// Copied into an int array because addState takes int[]. The order of
						// states inside the array does not affect matching.
						stateListDrawable.addState(states, drawable);
					}
					else
					{
						// An empty state set matches any state, so this item acts as the default.
						stateListDrawable.addState(new int[] {}, drawable);
					}
				}
			} while (xmlMarkup.NextItem());
			xmlMarkup.ExitItem();
		}
		return stateListDrawable;
	}
	
	/**
	 * Builds a GradientDrawable from a shape element and its child elements, reading only the
	 * attributes handled below. Children are applied in document order, so a later child of the
	 * same kind overwrites what an earlier one set.
	 */
	public Drawable getXmlGradientDrawable(Markup xmlMarkup)
	{
		GradientDrawable gradientDrawable = new GradientDrawable();
		
		String strShape = xmlMarkup.GetAttr("android:shape");
		// A missing attribute and any unrecognised value both fall back to RECTANGLE.
		if (strShape == null)
		{
			gradientDrawable.setShape(GradientDrawable.RECTANGLE);
		}
		else
		{
			switch (strShape)
			{
			case "oval":
				gradientDrawable.setShape(GradientDrawable.OVAL);
				break;
			case "line":
				gradientDrawable.setShape(GradientDrawable.LINE);
				break;
			case "ring":
				gradientDrawable.setShape(GradientDrawable.RING);
				break;
			case "rectangle":
				gradientDrawable.setShape(GradientDrawable.RECTANGLE);
				break;
			default:
				gradientDrawable.setShape(GradientDrawable.RECTANGLE);
			}
		}
		if (xmlMarkup.IntoItem())
		{
			do
			{
				// The token FindToken reads from the current item is matched against child element
				// names. A child not named here is ignored.
				String strToken = xmlMarkup.FindToken(xmlMarkup.mItemCur.mStrBuff, xmlMarkup.mItemCur.mPosEnd - xmlMarkup.mItemCur.mPosStart, 0, null);
				switch (strToken)
				{
				case "corners":
					{
						String strTemp = xmlMarkup.GetAttr("android:radius");
						if (!TextUtils.isEmpty(strTemp))
						{
							// Every dimension here must end in a two-character unit: the last two
							// characters are cut off before parsing. Only "dp" is converted. "8dp"
							// becomes dp2px(8), while "8px" is used as 8 pixels.
							float fRadius = Float.parseFloat(strTemp.substring(0, strTemp.length() - 2));
							if (strTemp.endsWith("dp"))
							{
								fRadius = FuncUtils.dp2px(mContext, fRadius);
							}
							gradientDrawable.setCornerRadius(fRadius);
						}
						else
						{
							// Per-corner radii are used only when the single radius attribute is
							// absent or empty. Corners not given stay at 0.
							boolean bNeedSetRadius = false;
							float[] arrayRadius = new float[4];
							strTemp = xmlMarkup.GetAttr("android:topLeftRadius");
							if (!TextUtils.isEmpty(strTemp))
							{
								bNeedSetRadius = true;
								arrayRadius[0] = Float.parseFloat(strTemp.substring(0, strTemp.length() - 2));
								if (strTemp.endsWith("dp"))
								{
									arrayRadius[0] = FuncUtils.dp2px(mContext, arrayRadius[0]);
								}
							}
							strTemp = xmlMarkup.GetAttr("android:topRightRadius");
							if (!TextUtils.isEmpty(strTemp))
							{
								bNeedSetRadius = true;
								arrayRadius[1] = Float.parseFloat(strTemp.substring(0, strTemp.length() - 2));
								if (strTemp.endsWith("dp"))
								{
									arrayRadius[1] = FuncUtils.dp2px(mContext, arrayRadius[1]);
								}
							}
							strTemp = xmlMarkup.GetAttr("android:bottomRightRadius");
							if (!TextUtils.isEmpty(strTemp))
							{
								bNeedSetRadius = true;
								arrayRadius[2] = Float.parseFloat(strTemp.substring(0, strTemp.length() - 2));
								if (strTemp.endsWith("dp"))
								{
									arrayRadius[2] = FuncUtils.dp2px(mContext, arrayRadius[2]);
								}
							}
							strTemp = xmlMarkup.GetAttr("android:bottomLeftRadius");
							if (!TextUtils.isEmpty(strTemp))
							{
								bNeedSetRadius = true;
								arrayRadius[3] = Float.parseFloat(strTemp.substring(0, strTemp.length() - 2));
								if (strTemp.endsWith("dp"))
								{
									arrayRadius[3] = FuncUtils.dp2px(mContext, arrayRadius[3]);
								}
							}
							if (bNeedSetRadius)
							{
								// setCornerRadii takes x/y pairs clockwise from top-left. Each
								// radius is written twice, so every corner is circular rather than
								// elliptical.
								gradientDrawable.setCornerRadii(new float[] {arrayRadius[0], arrayRadius[0], arrayRadius[1], arrayRadius[1], arrayRadius[2], arrayRadius[2], arrayRadius[3], arrayRadius[3]});
							}
						}
					}
					break;
				case "solid":
					{
						String strTemp = xmlMarkup.GetAttr("android:color");
						if (!TextUtils.isEmpty(strTemp) && strTemp.startsWith("#"))
						{
							gradientDrawable.setColor(Color.parseColor(strTemp));
						}
					}
					break;
				case "stroke":
					{
						int width = 0;
						int color = 0;
						float dashWidth = 0;
						float dashGap = 0;
						String strTemp = xmlMarkup.GetAttr("android:width");
						if (!TextUtils.isEmpty(strTemp))
						{
							float fValue = Float.parseFloat(strTemp.substring(0, strTemp.length() - 2));
							// Non-dp widths are truncated to int, so "1.5px" becomes 1.
							width = (int)fValue;
							if (strTemp.endsWith("dp"))
							{
								width = FuncUtils.dp2px(mContext, fValue);
							}
						}
						strTemp = xmlMarkup.GetAttr("android:color");
						if (!TextUtils.isEmpty(strTemp) && strTemp.startsWith("#"))
						{
							color = Color.parseColor(strTemp);
						}
						strTemp = xmlMarkup.GetAttr("android:dashWidth");
						if (!TextUtils.isEmpty(strTemp))
						{
							dashWidth = Float.parseFloat(strTemp.substring(0, strTemp.length() - 2));
							if (strTemp.endsWith("dp"))
							{
								dashWidth = FuncUtils.dp2px(mContext, dashWidth);
							}
						}
						strTemp = xmlMarkup.GetAttr("android:dashGap");
						if (!TextUtils.isEmpty(strTemp))
						{
							dashGap = Float.parseFloat(strTemp.substring(0, strTemp.length() - 2));
							if (strTemp.endsWith("dp"))
							{
								dashGap = FuncUtils.dp2px(mContext, dashGap);
							}
						}
						// Unset values stay 0: a width of 0, color 0 (fully transparent), and a
						// dashWidth of 0, which gives a solid line.
						gradientDrawable.setStroke(width, color, dashWidth, dashGap);
					}
					break;
				case "size":
					{
						int width = 0;
						int height = 0;
						String strTemp = xmlMarkup.GetAttr("android:width");
						if (!TextUtils.isEmpty(strTemp))
						{
							float fValue = Float.parseFloat(strTemp.substring(0, strTemp.length() - 2));
							width = (int)fValue;
							if (strTemp.endsWith("dp"))
							{
								width = FuncUtils.dp2px(mContext, fValue);
							}
						}
						strTemp = xmlMarkup.GetAttr("android:height");
						if (!TextUtils.isEmpty(strTemp))
						{
							float fValue = Float.parseFloat(strTemp.substring(0, strTemp.length() - 2));
							height = (int)fValue;
							if (strTemp.endsWith("dp"))
							{
								height = FuncUtils.dp2px(mContext, fValue);
							}
						}
						// setSize is called only when both sides are positive. A size child with
						// just one of them leaves the intrinsic size unset.
						if (width > 0 && height > 0)
						{
							gradientDrawable.setSize(width, height);
						}
					}
					break;
				case "padding":
					{
						int left = 0;
						int top = 0;
						int right = 0;
						int bottom = 0;
						String strTemp = xmlMarkup.GetAttr("android:left");
						if (!TextUtils.isEmpty(strTemp))
						{
							float fValue = Float.parseFloat(strTemp.substring(0, strTemp.length() - 2));
							left = (int)fValue;
							if (strTemp.endsWith("dp"))
							{
								left = FuncUtils.dp2px(mContext, fValue);
							}
						}
						strTemp = xmlMarkup.GetAttr("android:top");
						if (!TextUtils.isEmpty(strTemp))
						{
							float fValue = Float.parseFloat(strTemp.substring(0, strTemp.length() - 2));
							top = (int)fValue;
							if (strTemp.endsWith("dp"))
							{
								top = FuncUtils.dp2px(mContext, fValue);
							}
						}
						strTemp = xmlMarkup.GetAttr("android:right");
						if (!TextUtils.isEmpty(strTemp))
						{
							float fValue = Float.parseFloat(strTemp.substring(0, strTemp.length() - 2));
							right = (int)fValue;
							if (strTemp.endsWith("dp"))
							{
								right = FuncUtils.dp2px(mContext, fValue);
							}
						}
						strTemp = xmlMarkup.GetAttr("android:bottom");
						if (!TextUtils.isEmpty(strTemp))
						{
							float fValue = Float.parseFloat(strTemp.substring(0, strTemp.length() - 2));
							bottom = (int)fValue;
							if (strTemp.endsWith("dp"))
							{
								bottom = FuncUtils.dp2px(mContext, fValue);
							}
						}
						Rect padding = new Rect(left, top, right, bottom);
						// The padding is written through reflection into the drawable's mPadding
						// and into its gradient state's mPadding. A failure inside ReflectionUtil
						// is not caught in this method.
						ReflectionUtil.setValue(gradientDrawable, "mPadding", padding);
						Object gradientState = ReflectionUtil.getValue(gradientDrawable, "mGradientState");
						ReflectionUtil.setValue(gradientState, "mPadding", padding);
					}
					break;
				case "gradient":
					{
						// Fractions of the bounds, 0.5 meaning the middle. Values are parsed
						// without any unit suffix.
						float centerX = 0.5f;
						float centerY = 0.5f;
						String strTemp = xmlMarkup.GetAttr("android:centerX");
						if (!TextUtils.isEmpty(strTemp))
						{
							centerX = Float.parseFloat(strTemp);
						}
						strTemp = xmlMarkup.GetAttr("android:centerY");
						if (!TextUtils.isEmpty(strTemp))
						{
							centerY = Float.parseFloat(strTemp);
						}
						gradientDrawable.setGradientCenter(centerX, centerY);

						// -1 is opaque white as an ARGB int, so a gradient missing startColor or
						// endColor uses white at that end.
						int startColor = -1;
						int endColor = -1;
						int middleColor = -1;
						boolean bHasMiddleColor = false;
						strTemp = xmlMarkup.GetAttr("android:startColor");
						if (!TextUtils.isEmpty(strTemp))
						{
							startColor = Color.parseColor(strTemp);
						}
						strTemp = xmlMarkup.GetAttr("android:endColor");
						if (!TextUtils.isEmpty(strTemp))
						{
							endColor = Color.parseColor(strTemp);
						}
						strTemp = xmlMarkup.GetAttr("android:centerColor");
						if (!TextUtils.isEmpty(strTemp))
						{
							middleColor = Color.parseColor(strTemp);
							bHasMiddleColor = true;
						}
						if (bHasMiddleColor)
						{
							// The centre color is placed between start and end only when
							// centerColor is present. Otherwise a two-stop gradient is set.
							gradientDrawable.setColors( new int[]{startColor, middleColor, endColor} );
						}
						else
						{
							gradientDrawable.setColors( new int[]{startColor, endColor} );
						}
						
						strTemp = xmlMarkup.GetAttr("android:gradientRadius");
						if (!TextUtils.isEmpty(strTemp))
						{
							// Uses the same two-character unit rule, so a bare number such as "50"
							// loses its last two digits.
							float radius = Float.parseFloat(strTemp.substring(0, strTemp.length() - 2));
							if (strTemp.endsWith("dp"))
							{
								radius = FuncUtils.dp2px(mContext, radius);
							}
							gradientDrawable.setGradientRadius(radius);
						}
						
						strTemp = xmlMarkup.GetAttr("android:type");
						// An unrecognised type leaves the gradient type unchanged.
						if (!TextUtils.isEmpty(strTemp))
						{
							switch (strTemp)
							{
							case "linear":
								gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
								break;
							case "radial":
								gradientDrawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
								break;
							case "sweep":
								gradientDrawable.setGradientType(GradientDrawable.SWEEP_GRADIENT);
								break;
							}
						}

						strTemp = xmlMarkup.GetAttr("android:useLevel");
						if (!TextUtils.isEmpty(strTemp))
						{
							switch (strTemp)
							{
							case "true":
								gradientDrawable.setUseLevel(true);
								break;
							case "false":
								gradientDrawable.setUseLevel(false);
								break;
							}
						}
					}
					break;
				}
			} while (xmlMarkup.NextItem());
			xmlMarkup.ExitItem();
		}
		
		return gradientDrawable;
	}
	
	/**
	 * Builds an AnimationDrawable with one frame per item, in document order. Frame durations are
	 * in milliseconds and default to 0 when the attribute is missing.
	 */
	public Drawable getXmlAnimationDrawable(MyUi myUi, Markup xmlMarkup, HashMap<String, Drawable> mapDrawables, HashMap<String, Drawable> tmpMapDrawables)
	{
		AnimationDrawable animationDrawable = new AnimationDrawable();
		if (xmlMarkup.IntoItem())
		{
			do
			{
				int duration = 0;
				Drawable drawable = null;
				String strTemp = xmlMarkup.GetAttr("android:duration");
				if (!TextUtils.isEmpty(strTemp))
				{
					duration = Integer.parseInt(strTemp);
				}
				String strDrawable = xmlMarkup.GetAttr("android:drawable");
				if (!TextUtils.isEmpty(strDrawable))
				{
					int idx = strDrawable.lastIndexOf("/");
					String text = strDrawable.substring(idx + 1);
					drawable = myUi.getDrawableFromPath(text, mapDrawables, tmpMapDrawables);
				}
				else
				{
					String strColor = xmlMarkup.GetAttr("android:color");
					// Reached only when android:drawable is empty. The color must begin with "#"
					// to be used, and otherwise the frame's drawable stays null.
					if (strColor.startsWith("#"))
					{
						drawable = new ColorDrawable(Color.parseColor(strColor));
					}
				}
				// The frame is added even when its drawable could not be resolved.
				animationDrawable.addFrame(drawable, duration);
			} while (xmlMarkup.NextItem());
			xmlMarkup.ExitItem();
		}
		return animationDrawable;
	}
	
	/**
	 * Resolves the bitmap element's src, then applies the drawing options directly to that
	 * drawable.
	 */
	public Drawable getXmlBitmapDrawable(MyUi myUi, Markup xmlMarkup, HashMap<String, Drawable> mapDrawables, HashMap<String, Drawable> tmpMapDrawables)
	{
		Drawable drawable = null;
		BitmapDrawable bitmapDrawable = null;
		String strDrawable = xmlMarkup.GetAttr("android:src");
		if (!TextUtils.isEmpty(strDrawable))
		{
			int idx = strDrawable.lastIndexOf("/");
			String text = strDrawable.substring(idx + 1);
			drawable = myUi.getDrawableFromPath(text, mapDrawables, tmpMapDrawables);
			// When the resolved drawable is not a BitmapDrawable, none of the options below apply
			// and it is returned as it came.
			if (drawable instanceof BitmapDrawable)
			{
				bitmapDrawable = (BitmapDrawable)drawable;
			}
		}
		if (bitmapDrawable != null)
		{
			String strTemp = xmlMarkup.GetAttr("android:antialias");
			if (!TextUtils.isEmpty(strTemp))
			{
				bitmapDrawable.setAntiAlias(Boolean.parseBoolean(strTemp));
			}
			strTemp = xmlMarkup.GetAttr("android:dither");
			if (!TextUtils.isEmpty(strTemp))
			{
				bitmapDrawable.setDither(Boolean.parseBoolean(strTemp));
			}
			strTemp = xmlMarkup.GetAttr("android:filter");
			if (!TextUtils.isEmpty(strTemp))
			{
				bitmapDrawable.setFilterBitmap(Boolean.parseBoolean(strTemp));
			}
			strTemp = xmlMarkup.GetAttr("android:mipMap");
			if (!TextUtils.isEmpty(strTemp))
			{
				bitmapDrawable.setMipMap(Boolean.parseBoolean(strTemp));
			}
			strTemp = xmlMarkup.GetAttr("android:gravity");
			if (!TextUtils.isEmpty(strTemp))
			{
				int gravity = 0;
				// Flags are split on "|" and OR-ed together. "center_vertical|left" gives
				// CENTER_VERTICAL | LEFT. Unknown words are ignored, so a value with no known word
				// sets gravity 0.
				String[] t = strTemp.trim().split("\\|");
				if (t != null && t.length > 0)
				{
					for (int i = 0; i < t.length; i++)
					{
						if (t[i].equals("top")) gravity |= Gravity.TOP;
						else if (t[i].equals("bottom")) gravity |= Gravity.BOTTOM;
						else if (t[i].equals("left")) gravity |= Gravity.LEFT;
						else if (t[i].equals("right")) gravity |= Gravity.RIGHT;
						else if (t[i].equals("center_vertical")) gravity |= Gravity.CENTER_VERTICAL;
						else if (t[i].equals("fill_vertical")) gravity |= Gravity.FILL_VERTICAL;
						else if (t[i].equals("center_horizontal")) gravity |= Gravity.CENTER_HORIZONTAL;
						else if (t[i].equals("fill_horizontal")) gravity |= Gravity.FILL_HORIZONTAL;
						else if (t[i].equals("center")) gravity |= Gravity.CENTER;
						else if (t[i].equals("fill")) gravity |= Gravity.FILL;
						else if (t[i].equals("clip_vertical")) gravity |= Gravity.CLIP_VERTICAL;
						else if (t[i].equals("clip_horizontal")) gravity |= Gravity.CLIP_HORIZONTAL;
					}
				}
				bitmapDrawable.setGravity(gravity);
			}
			strTemp = xmlMarkup.GetAttr("android:tileModeX");
			if (!TextUtils.isEmpty(strTemp))
			{
				if (strTemp.equals("clamp")) bitmapDrawable.setTileModeX(TileMode.CLAMP);
				if (strTemp.equals("repeat")) bitmapDrawable.setTileModeX(TileMode.REPEAT);
				if (strTemp.equals("mirror")) bitmapDrawable.setTileModeX(TileMode.MIRROR);
			}
			strTemp = xmlMarkup.GetAttr("android:tileModeY");
			if (!TextUtils.isEmpty(strTemp))
			{
				if (strTemp.equals("clamp")) bitmapDrawable.setTileModeY(TileMode.CLAMP);
				if (strTemp.equals("repeat")) bitmapDrawable.setTileModeY(TileMode.REPEAT);
				if (strTemp.equals("mirror")) bitmapDrawable.setTileModeY(TileMode.MIRROR);
			}
			// Applied after tileModeX and tileModeY, so when it is present it overrides both of
			// them.
			strTemp = xmlMarkup.GetAttr("android:tileMode");
			if (!TextUtils.isEmpty(strTemp))
			{
				if (strTemp.equals("clamp")) bitmapDrawable.setTileModeXY(TileMode.CLAMP, TileMode.CLAMP);
				if (strTemp.equals("repeat")) bitmapDrawable.setTileModeXY(TileMode.REPEAT, TileMode.REPEAT);
				if (strTemp.equals("mirror")) bitmapDrawable.setTileModeXY(TileMode.MIRROR, TileMode.MIRROR);
			}
		}
		
		// Returns the resolved object itself, so any options set above are on the same drawable,
		// which may also be held in the caller's maps.
		return drawable;
	}
	
	/**
	 * Builds a LevelListDrawable. Both minLevel and maxLevel default to 0, so an item missing both
	 * is shown only at level 0.
	 */
	public Drawable getXmlLevelListDrawable(MyUi myUi, Markup xmlMarkup, HashMap<String, Drawable> mapDrawables, HashMap<String, Drawable> tmpMapDrawables)
	{
		LevelListDrawable levelListDrawable = new LevelListDrawable();
		if (xmlMarkup.IntoItem())
		{
			do
			{
				int minLevel = 0;
				int maxLevel = 0;
				Drawable drawable = null;
				String strTemp = xmlMarkup.GetAttr("android:minLevel");
				if (!TextUtils.isEmpty(strTemp))
				{
					minLevel = Integer.parseInt(strTemp);
				}
				strTemp = xmlMarkup.GetAttr("android:maxLevel");
				if (!TextUtils.isEmpty(strTemp))
				{
					maxLevel = Integer.parseInt(strTemp);
				}
				String strDrawable = xmlMarkup.GetAttr("android:drawable");
				if (!TextUtils.isEmpty(strDrawable))
				{
					int idx = strDrawable.lastIndexOf("/");
					String text = strDrawable.substring(idx + 1);
					drawable = myUi.getDrawableFromPath(text, mapDrawables, tmpMapDrawables);
				}
				else
				{
					String strColor = xmlMarkup.GetAttr("android:color");
					if (strColor.startsWith("#"))
					{
						drawable = new ColorDrawable(Color.parseColor(strColor));
					}
				}
				// Items are added in document order, and the drawable may be null when neither
				// attribute resolved.
				levelListDrawable.addLevel(minLevel, maxLevel, drawable);
			} while (xmlMarkup.NextItem());
			xmlMarkup.ExitItem();
		}
		return levelListDrawable;
	}
	
	/**
	 * Returns null unless android:color is present and starts with "#".
	 */
	public Drawable getXmlColorDrawable(Markup xmlMarkup)
	{
		Drawable drawable = null;
		String strColor = xmlMarkup.GetAttr("android:color");
		if (!TextUtils.isEmpty(strColor) && strColor.startsWith("#"))
		{
			drawable = new ColorDrawable(Color.parseColor(strColor));
		}
		return drawable;
	}
	
	/**
	 * Builds a RotateDrawable around a single referenced drawable or color. Each of the pivot,
	 * degrees and visible attributes is applied only when present.
	 */
	public Drawable getXmlRotateDrawable(MyUi myUi, Markup xmlMarkup, HashMap<String, Drawable> mapDrawables, HashMap<String, Drawable> tmpMapDrawables)
	{
		RotateDrawable rotateDrawable = new RotateDrawable();

		Drawable drawable = null;
		String strDrawable = xmlMarkup.GetAttr("android:drawable");
		if (!TextUtils.isEmpty(strDrawable))
		{
			int idx = strDrawable.lastIndexOf("/");
			String text = strDrawable.substring(idx + 1);
			drawable = myUi.getDrawableFromPath(text, mapDrawables, tmpMapDrawables);
		}
		else
		{
			String strColor = xmlMarkup.GetAttr("android:color");
			if (strColor.startsWith("#"))
			{
				drawable = new ColorDrawable(Color.parseColor(strColor));
			}
		}
		rotateDrawable.setDrawable(drawable);
		
		float value;
		String strTemp = xmlMarkup.GetAttr("android:pivotX");
		if (!TextUtils.isEmpty(strTemp))
		{
			boolean bRelative = false;
			// A "%" marks the value as relative to the drawable's bounds: "50%" gives 0.5 with
			// relative on. A bare "10" gives 10 with relative off, meaning pixels.
			if (strTemp.contains("%"))
			{
				bRelative = true;
			}
			int index = strTemp.lastIndexOf("%");
			if (index >= 0)
			{
				value = Float.parseFloat(strTemp.substring(0, index)) / 100.0f;
			}
			else
			{
				value = Float.parseFloat(strTemp);
			}
			rotateDrawable.setPivotXRelative(bRelative);
			rotateDrawable.setPivotX(value);
		}
		strTemp = xmlMarkup.GetAttr("android:pivotY");
		if (!TextUtils.isEmpty(strTemp))
		{
			boolean bRelative = false;
			if (strTemp.contains("%"))
			{
				bRelative = true;
			}
			int index = strTemp.lastIndexOf("%");
			if (index >= 0)
			{
				value = Float.parseFloat(strTemp.substring(0, index)) / 100.0f;
			}
			else
			{
				value = Float.parseFloat(strTemp);
			}
			rotateDrawable.setPivotYRelative(bRelative);
			rotateDrawable.setPivotY(value);
		}
		
		strTemp = xmlMarkup.GetAttr("android:fromDegrees");
		if (!TextUtils.isEmpty(strTemp))
		{
			float fValue = Float.parseFloat(strTemp);
			rotateDrawable.setFromDegrees(fValue);
		}
		strTemp = xmlMarkup.GetAttr("android:toDegrees");
		if (!TextUtils.isEmpty(strTemp))
		{
			float fValue = Float.parseFloat(strTemp);
			rotateDrawable.setToDegrees(fValue);
		}
		strTemp = xmlMarkup.GetAttr("android:visible");
		if (!TextUtils.isEmpty(strTemp))
		{
			boolean bValue = Boolean.parseBoolean(strTemp);
			// The second argument asks the drawable to restart any animation when its visibility
			// is set.
			rotateDrawable.setVisible(bValue, true);
		}
		return rotateDrawable;
	}
	
	/**
	 * Reads the whole entry into a string, parses it with Markup, and dispatches on the root token
	 * to one of seven builders. An unknown root, an empty stream or any exception gives null.
	 */
	public Drawable getXmlDrawableFromZip(MyUi myUi, InputStream in, String strEntryName, HashMap<String, Drawable> mapDrawables, HashMap<String, Drawable> tmpMapDrawables)
	{
		Drawable drawable = null;
		try
		{
			if (in != null)
			{
				String strXml = FuncUtils.readStrFromStream(in);
				if (!TextUtils.isEmpty(strXml))
				{
					Markup xmlMarkup = new Markup();
					xmlMarkup.ReadXML(strXml);
					String strToken = xmlMarkup.FindToken(xmlMarkup.mItemCur.mStrBuff, xmlMarkup.mItemCur.mPosEnd - xmlMarkup.mItemCur.mPosStart, 0, null);
					switch (strToken)
					{
					case "animation-list":
						drawable = getXmlAnimationDrawable(myUi, xmlMarkup, mapDrawables, tmpMapDrawables);
						break;
					case "bitmap":
						drawable = getXmlBitmapDrawable(myUi, xmlMarkup, mapDrawables, tmpMapDrawables);
						break;
					case "rotate":
						drawable = getXmlRotateDrawable(myUi, xmlMarkup, mapDrawables, tmpMapDrawables);
						break;
					case "color":
						drawable = getXmlColorDrawable(xmlMarkup);
						break;
					case "shape":
						drawable = getXmlGradientDrawable(xmlMarkup);
						break;
					case "level-list":
						drawable = getXmlLevelListDrawable(myUi, xmlMarkup, mapDrawables, tmpMapDrawables);
						break;
					case "selector":
						drawable = getXmlStateListDrawable(myUi, xmlMarkup, mapDrawables, tmpMapDrawables);
						break;
					}
				}
				in.close();
			}
		}
		catch (Exception e)
		{}
		return drawable;
	}

	/**
	 * Decodes a plain bitmap from a given folder of the zip, using the exact-folder lookup with no
	 * screen-size or fallback folders.
	 */
	public Bitmap getBitmapFromZipAssets(String strZipFile, String strAssetPath, String resName)
	{
		Bitmap bitmap = null;
		try
		{
			MyZipFile myZipFile = mHashMapZipFile.get(strZipFile);
			if (myZipFile == null)
			{
				myZipFile = getZipFile(strZipFile);
				mHashMapZipFile.put(strZipFile, myZipFile);
			}
			if (myZipFile != null && myZipFile.zipFile != null)
			{
				// resName must have no extension. "assets/img" with "logo" looks up
				// "assets/img/logo".
				String strEntryName = myZipFile.getEntryName_Drawable(strAssetPath, resName);
				if (!TextUtils.isEmpty(strEntryName))
				{
					ZipEntry entry = myZipFile.zipFile.getEntry(strEntryName);
					if (entry != null)
					{
						InputStream in = myZipFile.zipFile.getInputStream(entry);
						if (in != null)
						{
							// BitmapFactory.decodeStream returns null for data it cannot decode,
							// and that null is returned.
							bitmap = BitmapFactory.decodeStream(in);
							in.close();
						}
					}
				}
			}
		}
		catch (Exception e)
		{}
		return bitmap;
	}
	
	/**
	 * Returns the text of a raw resource, or "" when nothing is found. Up to three names are tried
	 * in turn, each through the screen-size then plain raw folders.
	 */
	public String getRawFromZip(String strZipFile, String resName)
	{
		String strXml = "";
		try
		{
			MyZipFile myZipFile = mHashMapZipFile.get(strZipFile);
			if (myZipFile == null)
			{
				myZipFile = getZipFile(strZipFile);
				mHashMapZipFile.put(strZipFile, myZipFile);
			}
			if (myZipFile != null && myZipFile.zipFile != null)
			{
				String strEntryName = "";
				// With a non-empty MyUi.mStrHeadXml of "tv_", resName "main" is first looked up as
				// "tv_main".
				if (!TextUtils.isEmpty(MyUi.mStrHeadXml))
				{
					strEntryName = myZipFile.getEntryName_Raw(MyUi.mStrHeadXml + resName);
				}
				// The "port_" variant is tried only when the screen is taller than it is wide and
				// the prefixed name found nothing.
				if (TextUtils.isEmpty(strEntryName) && FuncUtils.mDispayMetrics.widthPixels < FuncUtils.mDispayMetrics.heightPixels)
				{
					strEntryName = myZipFile.getEntryName_Raw("port_" + resName);
				}
				if (TextUtils.isEmpty(strEntryName))
				{
					strEntryName = myZipFile.getEntryName_Raw(resName);
				}
				if (!TextUtils.isEmpty(strEntryName))
				{
					ZipEntry entry = myZipFile.zipFile.getEntry(strEntryName);
					if (entry != null)
					{
						InputStream in = myZipFile.zipFile.getInputStream(entry);
						if (in != null)
						{
							strXml = FuncUtils.readStrFromStream(in);
							in.close();
						}
					}
				}
			}
		}
		catch (Exception e)
		{}
		return strXml;
	}
	
	/**
	 * Loads a tween animation from res/anim in the zip. It returns null when the entry is missing,
	 * when an element is unknown, or on any parse or number-format error.
	 */
	public Animation loadAnimation(MyUi myUi, String strZipFile, String resName)
	{
		Animation animation = null;
		try
		{
			MyZipFile myZipFile = mHashMapZipFile.get(strZipFile);
			if (myZipFile == null)
			{
				myZipFile = getZipFile(strZipFile);
				mHashMapZipFile.put(strZipFile, myZipFile);
			}
			if (myZipFile != null && myZipFile.zipFile != null)
			{
				String strEntryName = myZipFile.getEntryName_Anim(resName);
				if (!TextUtils.isEmpty(strEntryName))
				{
					ZipEntry entry = myZipFile.zipFile.getEntry(strEntryName);
					if (entry != null)
					{
						InputStream in = myZipFile.zipFile.getInputStream(entry);
						if (in != null)
						{
							XmlPullParser parser = Xml.newPullParser();
							parser.setInput(in, "utf-8");
							// Xml.asAttributeSet wraps the same parser, so reading it inside the
							// loop gives the attributes of whatever start tag the parser is on
							// now.
							animation = createAnimationFromXml(myUi.mContext, parser, null, Xml.asAttributeSet(parser));
							in.close();
						}
					}
				}
			}
		}
		catch (Exception e)
		{}
		return animation;
	}

	/**
	 * Walks elements until the end tag of the element it started in, or until the end of the
	 * document. Each recognised start tag becomes one Animation, which is added to parent when a
	 * parent is given.
	 */
	private Animation createAnimationFromXml(Context c, XmlPullParser parser, AnimationSet parent, AttributeSet attrs) throws XmlPullParserException, IOException
	{
		Animation anim = null;
		// Make sure we are on a start tag.
		int type;
		// With a fresh parser the depth is 0, so the loop runs to the end of the document. In a
		// nested call the depth is the set's depth, so the loop stops at that set's end tag and
		// returns control to the outer loop.
		int depth = parser.getDepth();
		while (((type = parser.next()) != XmlPullParser.END_TAG || parser.getDepth() > depth) && type != XmlPullParser.END_DOCUMENT)
		{
			if (type != XmlPullParser.START_TAG) continue;
			// Reset for each element, so every element without a duration attribute runs for 100
			// ms.
			long durationMillis = 100;
			String strName = parser.getName();
			String strInterpolator = "";
			if (strName.equals("set"))
			{
				anim = new AnimationSet(false);
				// The nested call adds each child animation to this set through its parent
				// argument. Its return value is not used, so anim stays the set, and the set then
				// gets no duration of its own and no interpolator, because this branch reads no
				// attributes.
				createAnimationFromXml(c, parser, (AnimationSet)anim, attrs);
			}
			else if (strName.equals("alpha"))
			{
				float fromAlpha = 1.0f;
				float toAlpha = 1.0f;
				int cnt = attrs.getAttributeCount();
				for (int i = 0; i < cnt; i++)
				{
					strName = attrs.getAttributeName(i);
					String strValue = attrs.getAttributeValue(i);
					if (strName.equals("duration"))
					{
						durationMillis = Long.parseLong(strValue);
					}
					else if (strName.equals("interpolator"))
					{
						strInterpolator = strValue;
					}
					else if (strName.equals("fromAlpha"))
					{
						fromAlpha = Float.parseFloat(strValue);
					}
					else if (strName.equals("toAlpha"))
					{
						toAlpha = Float.parseFloat(strValue);
					}
				}
				// Both alpha values default to 1.0, so an element missing them animates nothing
				// visible.
				anim = new AlphaAnimation(fromAlpha, toAlpha);
			}
			else if (strName.equals("scale"))
			{
				float fromX = 0.0f;
				float toX = 0.0f;
				float fromY = 0.0f;
				float toY = 0.0f;
				// Type 0 is Animation.ABSOLUTE, so a pivot with no "%" is read as pixels.
				int pivotXType = 0;
				int pivotYType = 0;
				float pivotXValue = 0.0f;
				float pivotYValue = 0.0f;

				int cnt = attrs.getAttributeCount();
				for (int i = 0; i < cnt; i++)
				{
					strName = attrs.getAttributeName(i);
					String strValue = attrs.getAttributeValue(i);
					if (strName.equals("duration"))
					{
						durationMillis = Long.parseLong(strValue);
					}
					else if (strName.equals("interpolator"))
					{
						strInterpolator = strValue;
					}
					else if (strName.equals("fromXScale"))
					{
						// "150%" becomes 1.5, while a plain number is used as is.
						int idx = strValue.lastIndexOf("%");
						// A plain number is used as is, so scale values written either way end up
						// as factors.
						if (idx >= 0)
						{
							fromX = Float.parseFloat(strValue.substring(0, idx)) / 100.0f;
						}
						else
						{
							fromX = Float.parseFloat(strValue);
						}
					}
					else if (strName.equals("toXScale"))
					{
						int idx = strValue.lastIndexOf("%");
						if (idx >= 0)
						{
							toX = Float.parseFloat(strValue.substring(0, idx)) / 100.0f;
						}
						else
						{
							toX = Float.parseFloat(strValue);
						}
					}
					else if (strName.equals("fromYScale"))
					{
						int idx = strValue.lastIndexOf("%");
						if (idx >= 0)
						{
							fromY = Float.parseFloat(strValue.substring(0, idx)) / 100.0f;
						}
						else
						{
							fromY = Float.parseFloat(strValue);
						}
					}
					else if (strName.equals("toYScale"))
					{
						int idx = strValue.lastIndexOf("%");
						if (idx >= 0)
						{
							toY = Float.parseFloat(strValue.substring(0, idx)) / 100.0f;
						}
						else
						{
							toY = Float.parseFloat(strValue);
						}
					}
					else if (strName.equals("pivotX"))
					{
						// "%p" must be checked before "%", because a value with "%p" also contains
						// "%". "50%p" gives RELATIVE_TO_PARENT with 0.5, because the number is cut
						// at the last "%".
						if (strValue.contains("%p"))
						{
							pivotXType = Animation.RELATIVE_TO_PARENT;
						} 
						else if (strValue.contains("%"))
						{
							pivotXType = Animation.RELATIVE_TO_SELF;
						}
						int idx = strValue.lastIndexOf("%");
						if (idx >= 0)
						{
							pivotXValue = Float.parseFloat(strValue.substring(0, idx)) / 100.0f;
						}
						else
						{
							pivotXValue = Float.parseFloat(strValue);
						}
					}
					else if (strName.equals("pivotY"))
					{
						if (strValue.contains("%p"))
						{
							pivotYType = Animation.RELATIVE_TO_PARENT;
						} 
						else if (strValue.contains("%"))
						{
							pivotYType = Animation.RELATIVE_TO_SELF;
						}
						int idx = strValue.lastIndexOf("%");
						if (idx >= 0)
						{
							pivotYValue = Float.parseFloat(strValue.substring(0, idx)) / 100.0f;
						}
						else
						{
							pivotYValue = Float.parseFloat(strValue);
						}
					}
				}
				// A scale element with no scale attributes keeps every factor at 0.0.
				anim = new ScaleAnimation(fromX, toX, fromY, toY, pivotXType, pivotXValue, pivotYType, pivotYValue);
			}
			else if (strName.equals("rotate"))
			{
				float fromDegrees = 0.0f;
				float toDegrees = 0.0f;
				int pivotXType = 0;
				int pivotYType = 0;
				float pivotXValue = 0.0f;
				float pivotYValue = 0.0f;

				int cnt = attrs.getAttributeCount();
				for (int i = 0; i < cnt; i++)
				{
					strName = attrs.getAttributeName(i);
					String strValue = attrs.getAttributeValue(i);
					if (strName.equals("duration"))
					{
						durationMillis = Long.parseLong(strValue);
					}
					else if (strName.equals("interpolator"))
					{
						strInterpolator = strValue;
					}
					else if (strName.equals("fromDegrees"))
					{
						fromDegrees = Float.parseFloat(strValue);
					}
					else if (strName.equals("toDegrees"))
					{
						toDegrees = Float.parseFloat(strValue);
					}
					else if (strName.equals("pivotX"))
					{
						if (strValue.contains("%p"))
						{
							pivotXType = Animation.RELATIVE_TO_PARENT;
						} 
						else if (strValue.contains("%"))
						{
							pivotXType = Animation.RELATIVE_TO_SELF;
						}
						int idx = strValue.lastIndexOf("%");
						if (idx >= 0)
						{
							pivotXValue = Float.parseFloat(strValue.substring(0, idx)) / 100.0f;
						}
						else
						{
							pivotXValue = Float.parseFloat(strValue);
						}
					}
					else if (strName.equals("pivotY"))
					{
						if (strValue.contains("%p"))
						{
							pivotYType = Animation.RELATIVE_TO_PARENT;
						} 
						else if (strValue.contains("%"))
						{
							pivotYType = Animation.RELATIVE_TO_SELF;
						}
						int idx = strValue.lastIndexOf("%");
						if (idx >= 0)
						{
							pivotYValue = Float.parseFloat(strValue.substring(0, idx)) / 100.0f;
						}
						else
						{
							pivotYValue = Float.parseFloat(strValue);
						}
					}
				}
				// Degrees are used exactly as written, and the pivots follow the same rules as in
				// scale.
				anim = new RotateAnimation(fromDegrees, toDegrees, pivotXType, pivotXValue, pivotYType, pivotYValue);
			}
			else if (strName.equals("translate"))
			{
				// All four ends default to ABSOLUTE with a value of 0, so only the attributes
				// present move the view.
				int fromXType = 0;
				int toXType = 0;
				int fromYType = 0;
				int toYType = 0;
				float fromXValue = 0.0f;
				float toXValue = 0.0f;
				float fromYValue = 0.0f;
				float toYValue = 0.0f;

				int cnt = attrs.getAttributeCount();
				for (int i = 0; i < cnt; i++)
				{
					strName = attrs.getAttributeName(i);
					String strValue = attrs.getAttributeValue(i);
					if (strName.equals("duration"))
					{
						durationMillis = Long.parseLong(strValue);
					}
					else if (strName.equals("interpolator"))
					{
						strInterpolator = strValue;
					}
					else if (strName.equals("fromXDelta"))
					{
						if (strValue.contains("%p"))
						{
							fromXType = Animation.RELATIVE_TO_PARENT;
						} 
						else if (strValue.contains("%"))
						{
							fromXType = Animation.RELATIVE_TO_SELF;
						}
						// The same parsing as pivots: "100%" gives 1.0 of the view's own size,
						// "-50%p" gives -0.5 of the parent's size, and "20" gives 20 pixels.
						int idx = strValue.lastIndexOf("%");
						if (idx >= 0)
						{
							fromXValue = Float.parseFloat(strValue.substring(0, idx)) / 100.0f;
						}
						else
						{
							fromXValue = Float.parseFloat(strValue);
						}
					}
					else if (strName.equals("toXDelta"))
					{
						if (strValue.contains("%p"))
						{
							toXType = Animation.RELATIVE_TO_PARENT;
						} 
						else if (strValue.contains("%"))
						{
							toXType = Animation.RELATIVE_TO_SELF;
						}
						int idx = strValue.lastIndexOf("%");
						if (idx >= 0)
						{
							toXValue = Float.parseFloat(strValue.substring(0, idx)) / 100.0f;
						}
						else
						{
							toXValue = Float.parseFloat(strValue);
						}
					}
					else if (strName.equals("fromYDelta"))
					{
						if (strValue.contains("%p"))
						{
							fromYType = Animation.RELATIVE_TO_PARENT;
						} 
						else if (strValue.contains("%"))
						{
							fromYType = Animation.RELATIVE_TO_SELF;
						}
						int idx = strValue.lastIndexOf("%");
						if (idx >= 0)
						{
							fromYValue = Float.parseFloat(strValue.substring(0, idx)) / 100.0f;
						}
						else
						{
							fromYValue = Float.parseFloat(strValue);
						}
					}
					else if (strName.equals("toYDelta"))
					{
						if (strValue.contains("%p"))
						{
							toYType = Animation.RELATIVE_TO_PARENT;
						} 
						else if (strValue.contains("%"))
						{
							toYType = Animation.RELATIVE_TO_SELF;
						}
						int idx = strValue.lastIndexOf("%");
						if (idx >= 0)
						{
							toYValue = Float.parseFloat(strValue.substring(0, idx)) / 100.0f;
						}
						else
						{
							toYValue = Float.parseFloat(strValue);
						}
					}
				}
				anim = new TranslateAnimation(fromXType, fromXValue, toXType, toXValue, fromYType, fromYValue, toYType, toYValue);
			}
			else
			{
				// Thrown out of every nested call and caught in loadAnimation, so one unknown
				// element makes the whole load return null.
				throw new RuntimeException("Unknown animation name: " + parser.getName());
			}

			if (anim != null)
			{
				// Sets are skipped here, so their length comes from their children.
				if (!(anim instanceof AnimationSet))
				{
					anim.setDuration(durationMillis);
				}

				if (!TextUtils.isEmpty(strInterpolator))
				{
					// These are substring checks made in order, and the order matters.
					// "accelerate_decelerate_interpolator" also contains
					// "decelerate_interpolator", and "anticipate_overshoot_interpolator" also
					// contains "overshoot_interpolator", so each longer name must be tested before
					// the shorter one inside it.
					if (strInterpolator.contains("accelerate_decelerate_interpolator"))
					{
						anim.setInterpolator(new AccelerateDecelerateInterpolator());
					} 
					else if (strInterpolator.contains("accelerate_interpolator"))
					{
						anim.setInterpolator(new AccelerateInterpolator());
					} 
					else if (strInterpolator.contains("anticipate_interpolator"))
					{
						anim.setInterpolator(new AnticipateInterpolator());
					} 
					else if (strInterpolator.contains("anticipate_overshoot_interpolator"))
					{
						anim.setInterpolator(new AnticipateOvershootInterpolator());
					} 
					else if (strInterpolator.contains("bounce_interpolator"))
					{
						anim.setInterpolator(new BounceInterpolator());
					} 
					else if (strInterpolator.contains("cycle_interpolator"))
					{
						// The cycle count is fixed at 2, whatever the XML says.
						anim.setInterpolator(new CycleInterpolator(2));
					} 
					else if (strInterpolator.contains("decelerate_interpolator"))
					{
						anim.setInterpolator(new DecelerateInterpolator());
					} 
					else if (strInterpolator.contains("linear_interpolator"))
					{
						anim.setInterpolator(new LinearInterpolator());
					} 
					else if (strInterpolator.contains("overshoot_interpolator"))
					{
						anim.setInterpolator(new OvershootInterpolator());
					}
				}

				// This is how children join a set. The nested call receives the set as parent and
				// adds each child it builds.
				if (parent != null)
				{
					parent.addAnimation(anim);
				}
			}
		}
		
		// This is the last element built at this level. At the top level, for a file whose root is
		// a set, it is the set itself.
		return anim;
	}
	
	/**
	 * Looks up a string by name for the current locale. It uses the region folder if that file
	 * exists, otherwise the language folder, then the default strings file whenever the locale
	 * lookup gives an empty or null result.
	 */
	public String getStringFromZip(MyUi myUi, String strZipFile, String resName)
	{
		String strData = "";
		Locale locale = Locale.getDefault();
        // From Android N onward the first entry of the user's locale list is used, which can
        // differ from Locale.getDefault.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {
            locale = LocaleList.getDefault().get(0);
        }
		try
		{
			MyZipFile myZipFile = mHashMapZipFile.get(strZipFile);
			if (myZipFile == null)
			{
				myZipFile = getZipFile(strZipFile);
				mHashMapZipFile.put(strZipFile, myZipFile);
			}
			if (myZipFile != null && myZipFile.zipFile != null)
			{
				// For English in the United States this is "res/values-en-rUS/strings.xml". A
				// locale with no country gives "res/values-en-r/strings.xml".
				String strStringXml = "res/values-" + locale.getLanguage() + "-r" + locale.getCountry() + "/strings.xml";
				// mStrLangXml records which locale file filled mMapString. A match means the map
				// is already loaded, so no parsing happens.
				if (strStringXml.equals(myUi.mStrLangXml))
				{
					strData = myUi.mMapString.get(resName);
				}
				else
				{
					// The region path is stored before any fallback. After a fallback to the
					// language-only file, the next call still matches on the region path and reads
					// the map the fallback filled.
					myUi.mMapString.clear();
					myUi.mStrLangXml = strStringXml;
					ZipEntry entry = myZipFile.zipFile.getEntry(strStringXml);
					if (entry == null)
					{
						// Fall back to the language-only values folder
						strStringXml = "res/values-" + locale.getLanguage() + "/strings.xml";
						entry = myZipFile.zipFile.getEntry(strStringXml);
					}
					strData = getStringFromZipEntry(myUi, myZipFile, entry, strStringXml, resName);
				}
				// A missing name gives null from the map, and TextUtils.isEmpty treats null as
				// empty, so both missing and empty strings fall through to the default file.
				if (TextUtils.isEmpty(strData))
				{
					// Fall back to the default values folder
					strStringXml = "res/values/strings.xml";
					ZipEntry entry = myZipFile.zipFile.getEntry(strStringXml);
					strData = getStringFromZipEntry(myUi, myZipFile, entry, strStringXml, resName);
				}
			}
		}
		catch (Exception e)
		{}

		return strData;
	}
	
	/**
	 * Parses a strings file into a map on MyUi and returns the value for resName, or "" when it is
	 * not found. The default file uses its own map, mMapString_Common, and any locale file uses
	 * mMapString.
	 */
	public String getStringFromZipEntry(MyUi myUi, MyZipFile myZipFile, ZipEntry entry, String strStringXml, String resName)
	{
		String strData = "";
		HashMap<String, String> mHashMapString = myUi.mMapString;
		// Once the common map holds anything, the file is not parsed again, and the cached value
		// is returned even when it is null.
		if (strStringXml.startsWith("res/values/"))
		{
			mHashMapString = myUi.mMapString_Common;
			if (mHashMapString.size() > 0)
			{
				strData = mHashMapString.get(resName);
				return strData;
			}
		}
		// A null entry returns "" and adds nothing to the map, so a missing default file is looked
		// up again on every call.
		if (entry != null)
		{
			try
			{
				InputStream in = myZipFile.zipFile.getInputStream(entry);
				if (in != null)
				{
					String strXml = FuncUtils.readStrFromStream(in);
					if (!TextUtils.isEmpty(strXml))
					{
						Markup xmlMarkup = new Markup();
						xmlMarkup.ReadXML(strXml);
						if (xmlMarkup.IntoItem())
						{
							do
							{
								String strTemp = xmlMarkup.GetAttr("name");
								if (strTemp != null)
								{
									String strText = xmlMarkup.GetData();
									// Every named item is cached, not only the one asked for. A
									// repeated name keeps its last value.
									mHashMapString.put(strTemp, strText);
									if (strTemp.equals(resName)) strData = strText;
								}
							} while (xmlMarkup.NextItem());
							xmlMarkup.ExitItem();
						}
					}
					in.close();
				}
			}
			catch (Exception e)
			{}
		}
		return strData;
	}
	
	/**
	 * Returns a string array from res/values/arrays.xml only, with no locale folders. It returns
	 * null when the array is not found.
	 */
	public String[] getStringArrayFromZip(MyUi myUi, String strZipFile, String resName)
	{
		String[] strData = null;
		try
		{
			MyZipFile myZipFile = mHashMapZipFile.get(strZipFile);
			if (myZipFile == null)
			{
				myZipFile = getZipFile(strZipFile);
				mHashMapZipFile.put(strZipFile, myZipFile);
			}
			if (myZipFile != null && myZipFile.zipFile != null)
			{
				strData = myUi.mMapStringArray.get(resName);
				// The file is parsed only while the array map is empty. After any array has been
				// cached, an unknown name returns null with no further parsing.
				if (strData == null && myUi.mMapStringArray.size() == 0)
				{
					String strStringXml = "res/values/arrays.xml";
					ZipEntry entry = myZipFile.zipFile.getEntry(strStringXml);
					if (entry != null)
					{
						InputStream in = myZipFile.zipFile.getInputStream(entry);
						if (in != null)
						{
							String strXml = FuncUtils.readStrFromStream(in);
							if (!TextUtils.isEmpty(strXml))
							{
								Markup xmlMarkup = new Markup();
								xmlMarkup.ReadXML(strXml);
								if (xmlMarkup.IntoItem())
								{
									do
									{
										// Only string-array elements are read, and their item
										// children are entered with a second IntoItem, which
										// ExitItem closes before the outer loop goes on.
										String strToken = xmlMarkup.FindToken(xmlMarkup.mItemCur.mStrBuff, xmlMarkup.mItemCur.mPosEnd - xmlMarkup.mItemCur.mPosStart, 0, null);
										if (strToken.equals("string-array"))
										{
											String strTemp = xmlMarkup.GetAttr("name");
											if (strTemp != null)
											{
												List<String> names = new ArrayList<String>();
												if (xmlMarkup.IntoItem())
												{
													do
													{
														String strText = xmlMarkup.GetData();
														// Items with empty text are dropped, so an array can
														// come out shorter than it is written.
														if (!TextUtils.isEmpty(strText)) names.add(strText);
													} while (xmlMarkup.NextItem());
													xmlMarkup.ExitItem();
												}
												// An array with no non-empty items is not stored, so
												// asking for it gives null.
												if (names.size() > 0)
												{
													String[] t = new String[names.size()];
													for (int i = 0; i < names.size(); i++)
													{
														t[i] = names.get(i);
													}
													myUi.mMapStringArray.put(strTemp, t);
													if (strTemp.equals(resName)) strData = t;
												}
											}
										}
									} while (xmlMarkup.NextItem());
									xmlMarkup.ExitItem();
								}
							}
							in.close();
						}
					}
				}
			}
		}
		catch (Exception e)
		{}
		return strData;
	}
	
	/**
	 * Lists every indexed entry under a folder as a path relative to that folder. The order
	 * follows the HashMap, which is not the order of the zip.
	 */
	public List<String> getList(String strZipFile, String strAssetPath)
	{
		List<String> lstData = new ArrayList<String>();
		try
		{
			MyZipFile myZipFile = mHashMapZipFile.get(strZipFile);
			if (myZipFile == null)
			{
				myZipFile = getZipFile(strZipFile);
				mHashMapZipFile.put(strZipFile, myZipFile);
			}
			// Tests the index rather than zipFile. Both are null together when the zip could not
			// be opened, because the index is created after the ZipFile.
			if (myZipFile != null && myZipFile.mHashMapEntryName != null)
			{
				String strTmp = strAssetPath + "/";
				Collection<String> c = myZipFile.mHashMapEntryName.values();
				for (String strFile : c)
				{
					if (strFile.startsWith(strTmp))
					{
						// With strAssetPath "assets/img", the entry "assets/img/sub/a.png" is
						// listed as "sub/a.png", so deeper entries are included as well.
						lstData.add(strFile.substring(strTmp.length()));
					}
				}
			}
		}
		catch (Exception e)
		{}
		return lstData;
	}
}
