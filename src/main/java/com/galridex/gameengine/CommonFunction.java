/*
 * Static entry points that forward to ad SDKs, in-app web views, share intents, Google Play
 * Services, Facebook, in-app billing, local notifications and image export. Every method works
 * from the single Context stored by init(Context), and most cast it to an Activity, so init must
 * run first. onCreate must then run before the other lifecycle forwards, which use uiHelper
 * without a null check. UI work is posted with runOnUiThread, while several getters and setters
 * run on the calling thread. Scheduled notifications are kept as tag/ID pairs in _notifList and
 * written to default SharedPreferences under "NotifList" after each change, so init can rebuild
 * the list on the next launch.
 */
package com.galridex.gameengine;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;

import com.appflood.AppFlood;
import com.galridex.moneymultiplier.R;
import com.facebook.MyFacebook;
import com.facebook.UiLifecycleHelper;
import com.facebook.widget.FacebookDialog;
import com.playhaven.android.PlayHaven;
import com.playhaven.android.PlayHavenException;
import com.playhaven.android.view.FullScreen;
import com.obteria.MyPlayServices;
import com.sbstrm.appirater.Appirater;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import jp.basicinc.gamefeat.android.sdk.controller.GameFeatAppController;
import jp.co.voyagegroup.android.appextradesdk.jar.AppExTradeSDK;
import jp.live_aid.aid.AdController;

import net.nend.android.NendAdInterstitial;

import org.cocos2dx.lib.Cocos2dxHelper;

public class CommonFunction {
	
	/**
	 * Created in init; onActivityResult and every purchase wrapper below use it without a null
	 * check, so they depend on init having run.
	 */
	public static InGamePurchase IGPurchase;
	
	static Smart_Mad SmartMad;	
	static Amazon myAmazon;
	
	///// Notification
	static List<Pair<String, String>> _notifList;
	/**
	 * Candidate ID for the next scheduled notification; set to 0 by init and
	 * cancelAllNotifications, and raised by scheduleNotification past every ID still in
	 * _notifList.
	 */
	static int _notifID;
	
	public static Adfurikun adfurikun;
	public static AdfurikunPopView adfurikunPopView;
	
	static int AppID;
	static String FBDesc;
	static String FBUrl;
	static String SecurityCode;
	static int Timers = 0;
	public static boolean isPressShare = false;
	static String myMsg = "";
	
	/**
	 * Must be the first call: it stores the Context every other method reads, and the cast to
	 * Activity for the Facebook setup means that Context has to be an Activity.
	 */
	public static void init(Context c) {
		myContext = c;
		
		// Facebook:
		MyFacebook.getInstance().init((Activity) myContext);
		
		// In-game purchase:
		IGPurchase = new InGamePurchase();

		// Notification: Reload the notification list
		_notifList = new ArrayList<Pair<String, String>>();

		// The saved format is "tag,id:" per entry. For "daily,0:bonus,1:" the split on ':' gives
		// "daily,0" and "bonus,1", because Java's split drops the trailing empty piece, and these
		// become the pairs (daily,0) and (bonus,1). Tags are expected to contain neither ',' nor
		// ':', since both are read back as separators.
		String savedNotifList = PreferenceManager.getDefaultSharedPreferences(c).getString("NotifList", "");
		if (!savedNotifList.isEmpty()) {
			String[] notifPair = savedNotifList.split(":");
			for (String s : notifPair) {
				String[] notif = s.split(",");
				_notifList.add(new Pair<String, String>(notif[0], notif[1]));
			}
		}

		// Starts at 0 on each launch. The search in scheduleNotification skips the IDs reloaded
		// above, so a new alarm never reuses the request code of a restored entry.
		_notifID = 0;
	}

	/**
	 * Builds the Facebook lifecycle helper from the stored Context, so init must already have run.
	 * onStart, onStop, onDestroy, onActivityResult and onSaveInstanceState all use uiHelper
	 * unchecked and therefore need this call first.
	 */
	public static void onCreate(Bundle savedInstanceState) {
		// Facebook:
		uiHelper = new UiLifecycleHelper((Activity) myContext, null);
	    uiHelper.onCreate(savedInstanceState);
	}
	
	/**
	 * Play Services is set up only by initPlayServices, hence the null check. The Facebook
	 * helper's resume hook is driven from here, and its pause hook from onStop.
	 */
	public static void onStart() {
		//Service PlayServices:
		if (myPlayServices != null) {
			myPlayServices.onStart();
		}
		
		// Facebook:
		uiHelper.onResume();
	}
	
	public static void onStop() {
		//Service PlayServices:
		if (myPlayServices != null) {
			myPlayServices.onStop();
		}

		// Facebook:
		uiHelper.onPause();
	}
	
	public static void onDestroy() {
		// Facebook:
		uiHelper.onDestroy();
	}
	
	/**
	 * Hands the result to each consumer in turn: Play Services if it is set up, then the purchase
	 * helper, then the Facebook helper. The Facebook callback only logs whether a pending dialog
	 * call failed or completed.
	 */
	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		//Service PlayServices:
		if (myPlayServices != null) {
			myPlayServices.onActivityResult(requestCode, resultCode, data);
		}
		
		//In-game purchase:
		IGPurchase.onActivityResult(requestCode, resultCode, data);
		
		// Facebook:
		uiHelper.onActivityResult(requestCode, resultCode, data, new FacebookDialog.Callback() {
	        @Override
	        public void onError(FacebookDialog.PendingCall pendingCall, Exception error, Bundle data) {
	            Log.e("Activity", String.format("Error: %s", error.toString()));
	        }
	        @Override
	        public void onComplete(FacebookDialog.PendingCall pendingCall, Bundle data) {
	            Log.i("Activity", "Success!");
	        }
	    });
	}
	
	public static void onSaveInstanceState(Bundle outState) {
		// Facebook:
	    uiHelper.onSaveInstanceState(outState);
	}
	
	// Others
	static Context myContext;
	
	public static String getPackageName() {
		return Cocos2dxHelper.getCocos2dxPackageName();		
	}
	
	public static String getApplicationLanguage() {
		// Returns the locale's display name, a human-readable name in the device's default
		// language rather than a language code.
		return myContext.getResources().getConfiguration().locale.getDisplayName();
	}
	
	/**
	 * Returns an empty string if the package lookup throws; the exception's message is read and
	 * then dropped.
	 */
	public static String getPackageVersion() {
	    String packageVersion = "";
	    try {
	         packageVersion = myContext.getPackageManager().getPackageInfo(Cocos2dxHelper.getCocos2dxPackageName(), 0).versionName;
	    }catch(Exception e) {
	        e.getMessage();
	    }
	    return packageVersion;
	}
	
	public static String getOSVersion() {
	    return String.valueOf(android.os.Build.VERSION.RELEASE);
	}
	
	public static String getModelName() {
	    // Caps the model name at 25 characters: a 30-character model keeps its first 25, and a
	    // 12-character one is returned whole.
	    return (Build.MODEL.length() >= 25) ? Build.MODEL.substring(0, 25) : Build.MODEL;
	}
	
	public static long getCurrentTime() {
		// Whole seconds since the Unix epoch, truncated: 12,999 ms becomes 12.
		return System.currentTimeMillis() / 1000;
	}
	
	public static boolean isTablet() {
		// Masks out the screen-size bits and compares them with SCREENLAYOUT_SIZE_LARGE. Large and
		// xlarge screens count as tablets; small, normal and undefined do not.
		return (myContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
	
	public static boolean isAppInstalled(String appName) {
		// Linear scan over every installed package with an exact, case-sensitive name match,
		// stopping at the first hit.
		List<PackageInfo> packs = myContext.getPackageManager().getInstalledPackages(0);
		boolean installed = false;
		for(int i = 0; i < packs.size(); i++) {
		    PackageInfo p = packs.get(i);
		    if (p.packageName.compareTo(appName) == 0) {
		    	installed = true;
		    	break;
		    }
		}
		return installed;
	}
	
	public static void showDialogAds(final String title, final String desc, final String cancelBtnText, final String installBtnText, final String link) {
    	Activity act = (Activity) myContext;
    	act.runOnUiThread(new Runnable() {
            public void run() {
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(myContext);
    	    	alertBuilder.setMessage(desc);
    	    	alertBuilder.setTitle(title);
    	    	alertBuilder.setPositiveButton(installBtnText, new DialogInterface.OnClickListener() {
    				@Override
    				public void onClick(DialogInterface dialog, int which) {
    					openUrl("http://" + link, false);
    				}
    	    	});
    	        alertBuilder.setNegativeButton(cancelBtnText, new DialogInterface.OnClickListener() {
    	    		@Override
    	    		public void onClick(DialogInterface dialog, int which) {
    	    			dialog.cancel();
    	    		}
    	    	});
    	    	AlertDialog alert = alertBuilder.create();
    	    	alert.show();
            }
    	});
	}

	
	// WebView Icon
	public static void initWebViewIcon() {
		((Activity)myContext).runOnUiThread(new Runnable() {
			public void run() {
				// The icon view is built on the UI thread. The show, hide, position and gravity
				// setters below reach a WebViewIcon through getInstance() on the calling thread,
				// so they rely on this posted task having run already.
				WebViewIcon webViewIcon = new WebViewIcon(myContext);
				webViewIcon.init((Activity)myContext, Gravity.BOTTOM);
			}
		});
	}
	
	public static void showWebViewIcon() {
		WebViewIcon.getInstance().show();
	}
	
	public static void hideWebViewIcon() {
		WebViewIcon.getInstance().hide();
	}

	public static boolean isWebViewVisible() {
		// Reads the myWebView field of the MyWebView instance, so initWebView must have created it
		// first.
		return (MyWebView.getInstance().myWebView.getVisibility() == View.VISIBLE);
	}
	
	public static void setWebViewIconPos(float xPos, float yPos) {
		WebViewIcon.getInstance().setPosition(xPos, yPos);
	}
	
	public static void setWebViewGravity(int g) {
		WebViewIcon.getInstance().setGravity(g);
	}
	
	// WebView ads
	static WebViewIconAds[] myWebViewIconAds = new WebViewIconAds[2];
	
	public static void initIconAdsInWebView() {
		((Activity)myContext).runOnUiThread(new Runnable() {
			public void run() {
				// Fills both slots of myWebViewIconAds. Every later icon-ad call indexes this
				// array with its index argument, so only 0 and 1 are valid; any other value throws
				// ArrayIndexOutOfBoundsException inside the posted task on the UI thread.
				for (int i = 0; i < 2; ++i) {
					myWebViewIconAds[i] = new WebViewIconAds(myContext);
					myWebViewIconAds[i].init((Activity)myContext, Gravity.BOTTOM);
				}
			}
		});
	}
	
	public static void showIconAdsInWebView(final int index) {
		((Activity)myContext).runOnUiThread(new Runnable() {
			public void run() {
				// Tasks posted from one thread run in order on the UI queue, so a show issued
				// right after initIconAdsInWebView from the same thread finds its slot filled.
				myWebViewIconAds[index].show();
			}
		});
	}
	
	public static void hideIconAdsInWebView(final int index) {
		((Activity)myContext).runOnUiThread(new Runnable() {
			public void run() {
				myWebViewIconAds[index].hide();
			}
		});
	}
	
	public static void setIconAdsInWebViewUrl(final String url, final int index) {
		((Activity)myContext).runOnUiThread(new Runnable() {
			public void run() {
				myWebViewIconAds[index].setUrl(url);
			}
		});
	}
	
	public static void setIconAdsInWebViewSize(final float width, final float height, final int index) {
		((Activity)myContext).runOnUiThread(new Runnable() {
			public void run() {
				myWebViewIconAds[index].setSize(width, height);
			}
		});
	}
	
	public static void setIconAdsNumOfIcons(final int num, final int index) {
		((Activity)myContext).runOnUiThread(new Runnable() {
			public void run() {
				myWebViewIconAds[index].setNumOfIcon(num);
			}
		});
	}
	
	public static void setIconAdsInWebViewPos(final float x, final float y, final int index) {
		((Activity)myContext).runOnUiThread(new Runnable() {
			public void run() {
				myWebViewIconAds[index].setPosition(x, y);
			}
		});
	}
	
	
	//WebView
	public static void initWebView() {
		((Activity)myContext).runOnUiThread(new Runnable() {
			public void run() {
				// Creates and initialises a MyWebView on the UI thread. hideWebView, preLoadUrl,
				// isUrlPreLoaded, showPreLoadedUrl and the in-app branch of openUrl then go
				// through MyWebView.getInstance().
				MyWebView webView = new MyWebView(myContext);
				webView.init((Activity)myContext);		
			}
		});
	}
	 
	public static void hideWebView() {
		((Activity)myContext).runOnUiThread(new Runnable() {
			public void run() {
				MyWebView.getInstance().removeView();		
			}
		});
	}
	
	/**
	 * With pInAppBrowser false, the URL goes to whatever app handles ACTION_VIEW. With true, it is
	 * loaded into MyWebView on the calling thread, unlike preLoadUrl, which posts to the UI
	 * thread.
	 */
	static public void openUrl(String pUrl, boolean pInAppBrowser) {
		if (pInAppBrowser) {
			MyWebView.getInstance().openUrl(pUrl);
		} else {
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(pUrl));
			myContext.startActivity(i);
		}
	}
	
	static public void preLoadUrl(final String pUrl) {
		((Activity)myContext).runOnUiThread(new Runnable() {
    	    public void run() {
    			MyWebView.getInstance().preLoadUrl(pUrl);
    	    }
    	});
	}
	
	public static boolean isUrlPreLoaded() {
		return MyWebView.getInstance().isUrlPreloaded();
	}
	
	public static void showPreLoadedUrl() {
		MyWebView.getInstance().showPreLoadedUrl();
	}

	// All sharing 
	static boolean myIsGameShared = false;
	
	/**
	 * Share content set by setGameShareInfo and read by every showGameShare method; the text each
	 * share sends is the description, a space, then the URL.
	 */
	static String myGameShareDesc;
	static String myGameShareUrl;
	static String myGameShareTitle;
	static String myGameShareImage;
	
	/**
	 * Clears the shared flag. isGameShared reports true once a share method has launched
	 * something, not once the user has finished sharing.
	 */
	public static void initGameShare() {
		myIsGameShared = false;
	}
	
    public static void setGameShareInfo(String title, String msg, String urlStr, String imageStr) {
    	myGameShareTitle = title;
    	myGameShareDesc = msg;
    	myGameShareUrl = urlStr;
    	myGameShareImage = imageStr;
	}
    
    public static void showGameShare() {
    	// The flag is set before the chooser is posted, so it reads true even if the user backs
    	// out of the chooser.
    	myIsGameShared = true;
		((Activity) myContext).runOnUiThread(new Runnable() {
			public void run() {
				Intent share = new Intent(android.content.Intent.ACTION_SEND);
				share.setType("text/plain");
				share.putExtra(android.content.Intent.EXTRA_TEXT, myGameShareDesc + " " + myGameShareUrl);
				
				// An image is attached only when a name is set and getImageFile returns a file.
				// The intent type stays text/plain even when a stream is attached.
				if (myGameShareImage != null && !myGameShareImage.trim().equals("")) {
					File imageFile = getImageFile(myGameShareImage);
					if (imageFile != null) {
						Uri imageUri = Uri.fromFile(imageFile);
						share.putExtra(Intent.EXTRA_STREAM, imageUri);
					}
				}
				myContext.startActivity(Intent.createChooser(share, myGameShareTitle));
			}
		});
    }
    
    public static void showGameShareMail() {
    	Intent share = new Intent();
		share.setAction(Intent.ACTION_SEND);
		share.setType("image/*");
		List<ResolveInfo> activityList = myContext.getPackageManager().queryIntentActivities(share, 0);
		for (final ResolveInfo app : activityList) {
			if ((app.activityInfo.name).contains("android.gm")) {
				final ActivityInfo activity = app.activityInfo;
				final ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
				share.setComponent(name);
				share.addCategory(Intent.CATEGORY_LAUNCHER);
				share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				share.putExtra(Intent.EXTRA_TEXT, myGameShareDesc + " " + myGameShareUrl);
				
				if (myGameShareImage != null && !myGameShareImage.trim().equals("")) {
					File imageFile = getImageFile(myGameShareImage);
					if (imageFile != null) {
						Uri imageUri = Uri.fromFile(imageFile);
						share.putExtra(Intent.EXTRA_STREAM, imageUri);
					}
				}
				myContext.startActivity(share);
				myIsGameShared = true;
				break;
			}
		}
    }
    
    public static void showGameShareTwitter()	{
    	try {
			final String[] twitterApps = { "com.twitter.android", "com.twidroid", "com.handmark.tweetcaster", "com.thedeck.android" };
			String shareType = "image/*";
			if (myGameShareImage == null || myGameShareImage.trim().equals("")) {
				shareType = "text/plain";
			}
			// findAppsClient tries the listed packages in array order. When none resolves, the
			// store page for the first entry opens instead and the shared flag is cleared.
			final Intent share = findAppsClient(twitterApps, shareType);
			if (share == null) {
				final Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse("market://details?id=" + twitterApps[0])); 
				myContext.startActivity(i);
				myIsGameShared = false;
			} else {
				share.addCategory(Intent.CATEGORY_LAUNCHER);
				share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				share.putExtra(Intent.EXTRA_TEXT, myGameShareDesc + " " + myGameShareUrl);
				
				if (myGameShareImage != null && !myGameShareImage.trim().equals("")) {
					File imageFile = getImageFile(myGameShareImage);
					if (imageFile != null) {
						Uri imageUri = Uri.fromFile(imageFile);
						share.putExtra(Intent.EXTRA_STREAM, imageUri);
					}
				}
				myContext.startActivity(share);
				myIsGameShared = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}		 
    }
    
    /**
     * myGameShareImage must be non-null, because startsWith is called on it before any check. A
     * non-web image name is overwritten with "" in the shared field itself, so a local "shot.png"
     * is also gone for any later share method until setGameShareInfo runs again.
     */
    public static void showGameShareFacebook() {
    	myIsGameShared = true;
    	
		// Only http:// or https:// picture URLs are passed to Facebook
		if (!myGameShareImage.startsWith("http://") && !myGameShareImage.startsWith("https://")) {
			myGameShareImage = "";
		}
    	
    	// When the native share dialog is available, its pending call is tracked by MyFacebook's
    	// own lifecycle helper, not by the uiHelper field here. Otherwise the sharer page opens
    	// with the description and URL appended after "u=".
    	if (FacebookDialog.canPresentShareDialog(myContext, FacebookDialog.ShareDialogFeature.SHARE_DIALOG)) {
    		final FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder((Activity) myContext)
    				.setName(myContext.getString(R.string.app_name))
    				.setLink(myGameShareUrl)
    				.setDescription(myGameShareDesc + " " + myGameShareUrl)
    				.setPicture(myGameShareImage)
    				.build();
    		MyFacebook.getInstance().getUiLifecycleHelper().trackPendingDialogCall(shareDialog.present());
    	
    	} else {
    		String sharerUrl = "https://www.facebook.com/sharer/sharer.php?u=" + myGameShareDesc + " " + myGameShareUrl;
    		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sharerUrl));
    		myContext.startActivity(intent);
    	}
    }
    
    /**
     * Same flow as showGameShareTwitter with a single package. When a client is found, the intent
     * is also pinned to that package with setPackage and is still sent through a chooser titled
     * with the share title.
     */
    public static void showGameShareLine() {
		try {
			final String[] lineApps = { "jp.naver.line.android" };
			String shareType = "image/*";
			if (myGameShareImage == null || myGameShareImage.trim().equals("")) {
				shareType = "text/plain";
			}
			final Intent share = findAppsClient(lineApps, shareType);
			if (share == null) {
				final Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse("market://details?id=" + lineApps[0])); 
				myContext.startActivity(i);
				myIsGameShared = false;
			} else {
				share.setPackage(lineApps[0]);
				share.putExtra(Intent.EXTRA_TEXT, myGameShareDesc + " " + myGameShareUrl);
				
				if (myGameShareImage != null && !myGameShareImage.trim().equals("")) {
					File imageFile = getImageFile(myGameShareImage);
					if (imageFile != null) {
						Uri imageUri = Uri.fromFile(imageFile);
						share.putExtra(Intent.EXTRA_STREAM, imageUri);
					}
				}
				myContext.startActivity(Intent.createChooser(share, myGameShareTitle));
				myIsGameShared = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    
    /**
     * Returns an ACTION_SEND intent of the given type with its component set to the first match,
     * or null. The outer loop runs over apps, so array order sets priority: with {A, B} both
     * installed, A wins whatever order the package manager lists them in. Matching tests whether
     * the activity class name contains the entry, not the package name.
     */
    public static Intent findAppsClient(final String[] apps, String type) {
    	Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SEND);
		intent.setType(type);
		final List<ResolveInfo> list = myContext.getPackageManager().queryIntentActivities(intent, 0);
    	for (int j = 0; j < apps.length; j++) {
			for (final ResolveInfo app : list) {
				if ((app.activityInfo.name).contains(apps[j])) {
					final ActivityInfo activity = app.activityInfo;
					final ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
					intent.setComponent(name);
					return intent;
				}
			}
		}
    	return null;
    }
    
    /**
     * Tries imageName as a file path first and falls back to an asset of that name; null means
     * neither worked.
     */
    public static File getImageFile(String imageName) {
    	File imageFile = saveLocalImageToJPEG(imageName);
	    if (imageFile == null) {
	    	imageFile = getImageFileFromAssets(imageName);
	    }
	    return imageFile;
    }
    
    /**
     * Returns null only when the path does not decode as a bitmap. The scaled copy is written as
     * JPEG at quality 85 into a folder named after the package on external storage, keeping the
     * source file name and extension. The File is returned even if writing threw.
     */
    public static File saveLocalImageToJPEG(String imageName) {
    	Bitmap bm = BitmapFactory.decodeFile(imageName);
        if (bm == null) {
            return null;
        }
        bm = scaleDownBitmap(bm, 1024, myContext);
        String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + myContext.getPackageName();
        String fileName = new File(imageName).getName();
        File dir = new File(filePath);
        if(!dir.exists()){
        	dir.mkdirs();
        }
        File file = new File(dir, fileName);
	  
        try (FileOutputStream fOut = new FileOutputStream(file)) {
        	bm.compress(Bitmap.CompressFormat.JPEG, 85, fOut);
        	fOut.flush();
		} catch (Exception e) {
			e.printStackTrace();
		}
        return file;
    }
    
    /**
     * The output height is newHeight times the display density whatever the source size, so a
     * smaller source is enlarged; the width keeps the aspect ratio. With density 2.0, an 800x600
     * photo and newHeight 1024: h = 2048 and w = (int)(2048*800/600.0) = 2730.
     */
    public static Bitmap scaleDownBitmap(Bitmap photo, int newHeight, Context context) {
    	final float densityMultiplier = context.getResources().getDisplayMetrics().density;        

    	int h= (int) (newHeight*densityMultiplier);
    	int w= (int) (h * photo.getWidth()/((double) photo.getHeight()));

    	photo=Bitmap.createScaledBitmap(photo, w, h, true);
    	return photo;
    }
    
    /**
     * Copies the asset once into the same external folder and reuses that copy. If a file of that
     * name already exists, it is returned without reading the asset, so a changed asset is not
     * copied again. Any failure, including a missing asset, returns null.
     */
    public static File getImageFileFromAssets(String imageName) {
    	String file_path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + myContext.getPackageName();
    	File imageFile = new File(file_path, imageName);
    	File dir = new File(file_path);
    	if (!dir.exists()){
    		dir.mkdirs();
    	}
    
    	if (!imageFile.exists()){
    		try (InputStream is = myContext.getAssets().open(imageName)) {
    			// The whole asset is read into one buffer sized by available(), using a single
    			// read call.
    			int size = is.available();
    			byte[] buffer = new byte[size];
    			is.read(buffer);
      	    
    			try (FileOutputStream fos = new FileOutputStream(imageFile)) {
    				fos.write(buffer);
    			}
      	    
    		} catch (Exception e) {
    			imageFile = null;
    		}
    	}
    	return imageFile;
    }
    
    public static boolean isGameShared() {
    	return myIsGameShared;
    }
    
    public static void resetGameShared() {
    	myIsGameShared = false;
    }
    

    // Ad exchange (AppExTrade SDK)
	static AppExTradeSDK mAppExTradeSDK;

	/**
	 * AppExTradeCallback is a non-static inner class and needs an enclosing instance, so a
	 * throwaway CommonFunction is created to supply one.
	 */
	private static AppExTradeCallback mAppExTradeCallback = new CommonFunction().new AppExTradeCallback();
	
	public static void initAppExTrade(int appID, String securityCode) {
		// Only the first call creates the SDK and attaches the callback; later calls do nothing.
		// showAppExTrade does nothing until this has run.
		if(mAppExTradeSDK == null)
		{
			Log.d("Sample", "Init AppExTradeSDK");
			//AppExTrade initialize
			mAppExTradeSDK = new AppExTradeSDK(myContext);
			
			//add callback function
			mAppExTradeSDK.setAppExTradeCallback(mAppExTradeCallback);
		}
	}
	
	public static void showAppExTrade(int adSpaceID) {
		if(mAppExTradeSDK != null)
		{
			Log.d("Sample", "Show AppExTrade ads");
			
			//Show AppExTrade ads
			mAppExTradeSDK.showAd(myContext, adSpaceID);
		}
	}
	/**
	 * Every callback only logs the event and its status or error.
	 */
	private final class AppExTradeCallback implements AppExTradeSDK.AppExTradeCallback {

		@Override
    	public void onReceiveAd(final int status) {
    		Log.d("AppExTradeCallback", "onReceiveAd: status is " + status);
    	}
    	
		@Override
    	public void onReceiveAdInfo() {
			Log.d("AppExTradeCallback", "onReceiveAdInfo: ");
    	}
    	@Override
    	public void onFailReceiveAdInfo(AppExTradeSDK.AETGetAdInfoErrorCode error) {
    		Log.d("AppExTradeCallback", "onFailReceiveAdInfo: error is " + error);
    	}
	}
	

	// Adlantis: these calls only log

	public static void initAdlantis(String adSpaceID) {
		Log.d("initAdlantis", "Set Adlantis");

	}
	
	public static void initAdlantisIcon(int index, float xPos, float yPos, boolean debug) {
		
		Log.d("initAdlantisIcon", "Set AdlantisIcon");

	}
	
	public static void showAdlantisIcon(int index) {
		
		Log.d("showAdlantisIcon", "show Adlantis");
	}

	public static void hideAdlantisIcon(int index) {
		
		Log.d("hideAdlantisIcon", "hide Adlantis");
	}
	//////AID
	static AdController myAidSdkController;
	/**
	 * The null check runs on the calling thread, but the controller is assigned later on the UI
	 * thread. A constructor exception is printed and leaves the field null. The show, start and
	 * stop methods below do nothing while the field is null.
	 */
	static public void initAidSDK(final String sdkid) {
		if (myAidSdkController == null) {
			((Activity) myContext).runOnUiThread(new Runnable() {
				public void run() {
					try {
						myAidSdkController = new AdController(sdkid, (Activity) myContext);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
	}

	static public void showAidSDKDialog() {
		if (myAidSdkController != null) {
			((Activity) myContext).runOnUiThread(new Runnable() {
				public void run() {
					try {
						// Skips the exit-type dialog if the controller reports that a dialog is
						// already shown.
						if (!myAidSdkController.isDialogShown()) {
							myAidSdkController.showDialog(AdController.DialogType.ON_EXIT);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
	}

	static public void startAidSDKLoading() {
		if (myAidSdkController != null) {
			((Activity) myContext).runOnUiThread(new Runnable() {
                public void run() {
                	myAidSdkController.startPreloading();
                }
			});
		}
	}
	
	static public void stopAidSDKLoading() {
		if (myAidSdkController != null) {
			((Activity) myContext).runOnUiThread(new Runnable() {
                public void run() {
                	myAidSdkController.stopPreloading();
                }
			});
		}
	}
	
	/// GAMEFEAT
	static public void showGameFeat(String siteID) {
		GameFeatAppController.show(myContext, siteID);
	}

	///Smart-mad:
	static public void initSmartMad(String SM_APP_ID, String AdSpaceId, boolean debug) {
		SmartMad = new Smart_Mad();
		SmartMad.initSmartMad(SM_APP_ID, AdSpaceId, (Activity) myContext, debug);
	}
	
	static public void showSmartMad() {
	}	
	
	static public void hideSmartMad() {
	}	

	///Google Play Services
	static MyPlayServices myPlayServices;
	
	/**
	 * Creates the wrapper and calls its onStart right away instead of waiting for the activity's
	 * next onStart; the lifecycle forwards above reach it from then on. The sign-in, ranking and
	 * achievement methods use it unchecked, so this must run before them.
	 */
	static public void initPlayServices() {
		 myPlayServices = new MyPlayServices();
		 myPlayServices.init((Activity)(myContext));
		 myPlayServices.onStart();
	}
	
	static public void signInGooglePlayServices() {
		// The guard checks only the Context; myPlayServices itself is used unchecked inside the
		// posted task.
		if (myContext != null) {
			((Activity) myContext).runOnUiThread(new Runnable() {
				public void run() {
					myPlayServices.signInPlayServices();
				}
			});
		}
	}
	
	static public void signOutGooglePlayServices() {
		if (myContext != null) {
			((Activity) myContext).runOnUiThread(new Runnable() {
				public void run() {
					myPlayServices.signOutPlayServices();
				}
			});
		}
	}
	
	static public boolean hasSignedInGooglePlayServices() {
		return myPlayServices.isSignedInPlayServices();
	}
	
	static public void addRanking(int score, String leaderBoardId) {
		myPlayServices.addRanking((Activity)myContext, score, leaderBoardId);		
	}
	
	static public void showLeaderboard(String leaderBoardId) {
		myPlayServices.showLeaderboard((Activity)myContext);
	}
	
	static public void addAchievement(String achievementId) {
		myPlayServices.addAchievement((Activity)myContext, achievementId);
	}
	
	static public void addAchievementWithPercentage(String achievementId, int percentage) {
		myPlayServices.addAchievementWithPercentage((Activity)myContext, achievementId, percentage);
	}
	
	static public void showAchievements() {
		myPlayServices.showAchievements((Activity)myContext);
	}

	/**
	 * Configures the SDK with the token and secret on every call, then starts its full-screen
	 * activity for the placement. A PlayHavenException from either call is printed and nothing is
	 * shown.
	 */
	static public void showPlayHaven(String appToken, String secret, String placement) {	
		try {
			PlayHaven.configure(myContext, appToken, secret);
			myContext.startActivity(
					FullScreen.createIntent(myContext, placement));
		} catch (PlayHavenException e) {
			e.printStackTrace();
		}
	}

	///Facebook
	static public UiLifecycleHelper uiHelper;
	
	static public void initFacebook(boolean allowUI) {
		MyFacebook.getInstance().openSessionWithAllowLoginUI(allowUI);
	}
	
	static public void logoutFacebook() {
		MyFacebook.getInstance().logout();
	}
	
	static public boolean isFacebookLogin() {
		return MyFacebook.getInstance().isLogin();
	}
	
	static public String getFacebookID() {	
		return MyFacebook.getInstance().getFacebookID();	
	}
	
	static public String getFacebookUserName() {
		return MyFacebook.getInstance().getUserName();
	}
	
	static public String getFacebookAccessToken()	{
		return MyFacebook.getInstance().getAccessToken();
	}
	
	static public int getFacebookFriendCount() {
		return MyFacebook.getInstance().getFriendCount();
	}
	
	static public String getFacebookFriendID(int index) {
		return MyFacebook.getInstance().getFriendID(index);
	}
	
	static public int findFacebookFriendID(String friendID) {
		return MyFacebook.getInstance().findFriendID(friendID);
	}
	
	static public String getFacebookFriendName(int index) {
		return MyFacebook.getInstance().getFriendName(index);
	}
	
	///Amazon
	static public void initAmazon(String AN_APP_KEY, boolean debug) {
		// showAmazon, hideAmazon and showAmazonDialog use myAmazon unchecked, so initAmazon must
		// come first.
		myAmazon = new Amazon();
		myAmazon.init(AN_APP_KEY, (Activity) myContext, debug);
	}
	
	static public void showAmazon() {
		myAmazon.showBanner();
	}
	
	static public void hideAmazon() {
		myAmazon.hideBanner();
	}
	
	static public void showAmazonDialog() {
		myAmazon.showDialog();
	}
	
	/// In-game purchase
	static public void initInGamePurchase(String key) {
		// IGPurchase.init runs on the calling thread, before the myContext check; only startSetUp
		// is posted to the UI thread.
		IGPurchase.init(myContext, key);	
		
		if (myContext != null) {
			((Activity) myContext).runOnUiThread(new Runnable() {
				public void run() {
					IGPurchase.startSetUp();
				}
			});
		}
	}
	
	static public void addInGamePurchaseItem(String productID) {
		IGPurchase.addInGamePurchaseItem(productID);
	}
	
	static public void setIGPItemID(final String itemid) {
		if (myContext != null) { 
			((Activity) myContext).runOnUiThread(new Runnable() {
				public void run() {
					// Starts the purchase flow on the UI thread. Its result comes back through
					// onActivityResult, which forwards it to IGPurchase.
					IGPurchase.PayItemByGooglePlay(itemid);				
				}
			});	
		}
	}
	
	/**
	 * isPaymentProduct, getPaymentProductByItemID and isPaymentFailed read IGPurchase's state;
	 * completePurchase resets it through reSetPaymentItem.
	 */
	static public boolean isPaymentProduct() {
		return IGPurchase.PaymentItem();
	}
	
	static public String getPaymentProductByItemID() {
		return IGPurchase.MyItemName();
	}
	
	static public void completePurchase() {
		IGPurchase.reSetPaymentItem();
	}
	
	static public boolean isPaymentFailed() {
		return IGPurchase.isPaymentFailed();
	} 
	
	static public void initAdfurikun() {
		// addAdfurikun, showAdfurikun and hideAdfurikun use this object unchecked, and
		// showAdfurikunInterstitial likewise needs initAdfurikunInterstitial first.
		adfurikun = new Adfurikun();
	}
	
	static public void addAdfurikun(String adSpaceID, int xPos, int yPos) {
		Activity act = (Activity) myContext;
		adfurikun.addAdfurikun(adSpaceID, act, xPos, yPos);
	}
	
	static public void showAdfurikun(int num) {
		adfurikun.showAdfurikun(num);
	}

	static public void hideAdfurikun(int num) {
		adfurikun.hideAdfurikun(num);
	}
	
	static public void initAdfurikunInterstitial(String publishID) {
		adfurikunPopView = new AdfurikunPopView();
		Activity act = (Activity) myContext;
		adfurikunPopView.addAdfurikunPopView(publishID, act);
	}
	
	static public void showAdfurikunInterstitial() {
		adfurikunPopView.showAdfurikunPopup(1);
	}
		
	/// AppFlood
	static public void initAppFlood(final String key, final String secret) {
		((Activity) myContext).runOnUiThread(new Runnable() {
			public void run() {
				AppFlood.initialize((Activity) myContext, key, secret, 415);
			}
		});
	}
	
	static public void showAppFloodFullScreen() {
		((Activity) myContext).runOnUiThread(new Runnable() {
			public void run() {
				AppFlood.showFullScreen((Activity) myContext);
			}
		});
	}
	
	/// NEND ad interstitial
	/**
     * Load a Nend ad interstitial
     * Parameters:
	 * 		- Api Key
	 *  	- SPOT id, given as a string and parsed to int
	 */
	static public void initNendInterstitial(final String apiKey, final String spotId) {
		((Activity) myContext).runOnUiThread(new Runnable() {
			public void run() {
				// spotId is parsed inside the posted task, so a non-numeric string throws
				// NumberFormatException on the UI thread rather than in the caller.
				NendAdInterstitial.loadAd(myContext, apiKey, Integer.parseInt(spotId));
			}
		});
	}
	
	static public void showNendInterstitial() {
		((Activity) myContext).runOnUiThread(new Runnable() {
			public void run() {
				// The show result is only logged by its enum name.
				NendAdInterstitial.NendAdInterstitialShowResult result = NendAdInterstitial.showAd((Activity) myContext);
				Log.d("NEND = ",result.name());
			}
		});
	}
	  
    /**
     * Logs the status code by name. It is an instance method, so it is reached only through a
     * CommonFunction object.
     */
    public void onCompletion(NendAdInterstitial.NendAdInterstitialStatusCode statusCode) {
    	Log.d("NEND", statusCode.name());
    }
	

    ///Fluct
    
    static public void initFluctBanner(String pMediaID)
    {
    }
    
    static public void showFluctBanner(boolean pAtBottom)
    {
    }
    
    static public void hideFluctBanner()
    {
    }
    
    static public void initFluctInters(String pMediaID)
    {
    }
    
    static public void showFluctInters()
    {
    }
    
    static public void hideFluctInters()
    {
    }
    
    static public void initFluctIcon(String pMediaID)
    {
    }
    
    static public void showFluctIcon(float pX, float pY)
    {
    }
    
    static public void hideFluctIcon()
    {
    }
	
	/**
	 * Fires a broadcast to NotificationCenter pTimeMins minutes plus pTimeSecs seconds from now,
	 * carrying the ID, message and tag as string extras, then records (pTag, ID) and saves the
	 * list. Tags are not checked for duplicates, so scheduling the same tag twice keeps two
	 * entries with different IDs.
	 */
	public static void scheduleNotification(String pMessage, String pTag, int pTimeMins, int pTimeSecs, boolean pRoundSec, int pRepeatTimeMins) {

		Calendar calendarInst = Calendar.getInstance();
		Log.d("Notifications", "scheduleNotification now time " + System.currentTimeMillis());
		// For example, 2 minutes and 30 seconds add 120,000 + 30,000 = 150,000 ms.
		calendarInst.setTimeInMillis(System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(pTimeMins) + TimeUnit.SECONDS.toMillis(pTimeSecs));
		Log.d("Notifications", "scheduleNotification set time " + calendarInst.getTime());
		
		if (pRoundSec) {
			// Sets the seconds to 0, so the time is truncated and never rounded up: a target of
			// 10:07:42 becomes 10:07:00, firing up to 59 seconds early. This set call leaves
			// MILLISECOND unchanged.
			calendarInst.set(calendarInst.get(Calendar.YEAR), calendarInst.get(Calendar.MONTH), calendarInst.get(Calendar.DATE), calendarInst.get(Calendar.HOUR_OF_DAY), calendarInst.get(Calendar.MINUTE), 0);
			Log.d("Notifications", "scheduleNotification set round sec time " + calendarInst.getTime());
		}
		
		// Find a new notification ID...
		for (int i = 0; i < _notifList.size(); i++) {
			// The pass starts over after each bump, so the candidate moves past every stored ID
			// whatever the list's order. With stored IDs 1 and 0 in that order, it goes 0 → 1 → 2.
			if (Integer.valueOf(_notifList.get(i).second) == _notifID) { // If the notification exists already, update the ID to be 1 larger;
				++_notifID;				
				i = -1;
			}
		}
		
		// Create intent to contain notification information
		Intent intent = new Intent(myContext, NotificationCenter.class); 		
		intent.putExtra("NotifID", Integer.toString(_notifID));
		intent.putExtra("NotifMsg", pMessage);
		intent.putExtra("NotifTag", pTag);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// NotificationCenter's static _notifID is also set to the ID chosen here.
		NotificationCenter._notifID = _notifID;
		
		// One pending intent per notification ID, replacing any earlier one
		PendingIntent pendingIntent = PendingIntent.getBroadcast(myContext, _notifID, intent, PendingIntent.FLAG_CANCEL_CURRENT );

		// Get system service for scheduling
		AlarmManager alarmManager = (AlarmManager)myContext.getSystemService(Context.ALARM_SERVICE); 
		
		// Schedule single notification or a repeated one
		long msRepeatTime = AlarmManager.INTERVAL_DAY; // repeats every 24 hrs
		// Only the sign of pRepeatTimeMins matters: 5 and 1440 both give the one-day repeat, and 0
		// or a negative value gives a single alarm. RTC_WAKEUP uses wall-clock time and wakes the
		// device.
		if (pRepeatTimeMins > 0) {
			alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendarInst.getTimeInMillis(), msRepeatTime, pendingIntent);
		} else {
			alarmManager.set(AlarmManager.RTC_WAKEUP, calendarInst.getTimeInMillis(), pendingIntent);
		}
	
		// The ID is stored as a string; readers parse it back with Integer.valueOf.
		_notifList.add(new Pair<String, String>(pTag, Integer.toString(_notifID)));
		
		// Save list in preferences
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(myContext);
		// Rebuilds the whole "tag,id:" string from the list and commits it synchronously.
		// cancelNotification and cancelAllNotifications repeat the same serialization, so all
		// three must keep the format that init parses.
		StringBuilder saveList = new StringBuilder();
		for (Pair<String, String> tmp : _notifList) {
			saveList.append(tmp.first);
			saveList.append(",");
			saveList.append(tmp.second);
			saveList.append(":");
		}
		sp.edit().putString("NotifList", saveList.toString()).commit();
		
		Log.d("Notifications", "Schedule " + pTag + " " + intent.getStringExtra("NotifMsg"));
		
		Log.d("Notifications", "saveList " + saveList.toString());
	}

	/**
	 * Only the first entry whose tag contains pTag is checked, and matching is by substring, so
	 * "day" matches "daily". FLAG_NO_CREATE returns an existing PendingIntent or null without
	 * creating one. The lookup intent needs no extras, because PendingIntent matching ignores
	 * extras and compares the request code and target class.
	 */
	public static boolean isNotificationScheduled(String pTag) {
		for (Pair<String, String> tmp : _notifList) {
			if (tmp.first.contains(pTag)) {
				Log.d("Notifications", pTag + " is on the list");
				Intent intent = new Intent(myContext, NotificationCenter.class);
				return (PendingIntent.getBroadcast(myContext, Integer.valueOf(tmp.second), intent, PendingIntent.FLAG_NO_CREATE) != null);
			}
		}
		
		return false;
	}
	
	/**
	 * Each entry becomes "tag id" followed by a newline; an empty list gives "".
	 */
	public static String getScheduledNotifications() {
		String allNotifStr = "";
		for (Pair<String, String> tmp : _notifList) {
			allNotifStr = allNotifStr + tmp.first + " " + tmp.second + "\n";
		}
		
		Log.d("Notifications", "All notifications: " + "\n" + allNotifStr);
		return allNotifStr;
	}
	
	/**
	 * Cancels and removes only the first entry whose tag contains pTag, then rewrites the saved
	 * list even if nothing matched. getBroadcast with flags 0 returns the matching PendingIntent
	 * or creates an equal one, and AlarmManager.cancel drops any alarm whose intent matches it.
	 */
	public static void cancelNotification(String pTag) {
		for(Iterator<Pair<String, String>> iterator = _notifList.iterator(); iterator.hasNext();) {
			Pair<String, String> tmp = iterator.next(); 
			if (tmp.first.contains(pTag)) {
				Intent intent = new Intent(myContext, NotificationCenter.class);
				AlarmManager alarmManager = (AlarmManager)myContext.getSystemService(Context.ALARM_SERVICE);
				PendingIntent pt;
				pt = PendingIntent.getBroadcast(myContext, Integer.valueOf(tmp.second), intent, 0);
				
				alarmManager.cancel(pt);
				// Removal through the iterator avoids ConcurrentModificationException, and the
				// break ends the loop right after it.
				iterator.remove();
				
				Log.d("Notifications", "Cancel " + tmp.first + " " + tmp.second);
				
				break;
			}
		}
		
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(myContext);
		StringBuilder saveList = new StringBuilder();
		for (Pair<String, String> tmp : _notifList) {
			saveList.append(tmp.first);
			saveList.append(",");
			saveList.append(tmp.second);
			saveList.append(":");
		}
		sp.edit().putString("NotifList", saveList.toString()).commit();
		
		Log.d("Notifications", "saveList " + saveList.toString());
	}

	/**
	 * Entries are collected first and removed after the loop, so the list is not modified while it
	 * is being iterated. The test is a substring match, so "MY_ABSOLUTE_1" survives as well.
	 * _notifID then returns to 0, and the next schedule skips the kept IDs: a kept ("ABSOLUTE_x",
	 * "0") makes the next ID 1.
	 */
	public static void cancelAllNotifications() {
	
		List<Pair<String, String>> listToRemove = new ArrayList<Pair<String, String>>();
		for (Pair<String, String> tmp : _notifList) {
			if (!tmp.first.contains("ABSOLUTE")) { // entries tagged ABSOLUTE are kept
				Intent intent = new Intent(myContext, NotificationCenter.class);
				AlarmManager alarmManager = (AlarmManager)myContext.getSystemService(Context.ALARM_SERVICE);
				PendingIntent pt = PendingIntent.getBroadcast(myContext, Integer.valueOf(tmp.second), intent, 0);
				
				Log.d("Notifications", "Cancel all... "  + pt.toString());
			
				alarmManager.cancel(pt);
				listToRemove.add(tmp);
			}
		}
		for (Pair<String, String> tmp : listToRemove) {
			_notifList.remove(tmp);
		}
		listToRemove.clear();
		
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(myContext);
		StringBuilder saveList = new StringBuilder();
		for (Pair<String, String> tmp : _notifList) {
			saveList.append(tmp.first);
			saveList.append(",");
			saveList.append(tmp.second);
			saveList.append(":");
		}
		sp.edit().putString("NotifList", saveList.toString()).commit();
		_notifID = 0;
		
		Log.d("Notifications", "Cancel all notifications");
		Log.d("Notifications", "saveList " + saveList.toString());
	}
	
	//Appirater:
	public static void showAppirater() {
		((Activity) myContext).runOnUiThread(new Runnable() {
			public void run() {
				// Passes the app name and a store link built from the package name, on the UI
				// thread.
				Appirater.appLaunched(myContext, myContext.getString(R.string.app_name), String.format("https://play.google.com/store/apps/details?id=%s", myContext.getPackageName()), false);
			}
		});
	}
	
	// Save screen shots
	public static void saveImgToAlbum(final String imgPath, final String desFolder) {
		// Returns silently if the file does not decode. The copy is scaled to 256 times the
		// display density in height, e.g. 512 px at density 2.0.
		Bitmap bm = BitmapFactory.decodeFile(imgPath);
		if (bm == null) {
			return;
		}
		bm = scaleDownBitmap(bm, 256, myContext);

		String file_path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + desFolder;
		File dir = new File(file_path);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		
		Calendar calendarInst = Calendar.getInstance();
		calendarInst.setTimeInMillis(System.currentTimeMillis());
		// The name is the local time as year, then month, day, hour, minute and second, the last
		// five each zero-padded to two digits; Calendar.MONTH is zero-based, hence the +1. Two
		// saves within the same second share a name, and the later one overwrites the earlier.
		final String fileName = String.format("%d%02d%02d%02d%02d%02d", 
				calendarInst.get(Calendar.YEAR), 
				calendarInst.get(Calendar.MONTH) + 1, 
				calendarInst.get(Calendar.DATE), 
				calendarInst.get(Calendar.HOUR_OF_DAY), 
				calendarInst.get(Calendar.MINUTE),
				calendarInst.get(Calendar.SECOND));
		
		File file = new File(dir, fileName + ".png");
		try (FileOutputStream fOut = new FileOutputStream(file)) {
			// PNG is lossless, so the compressor ignores the quality value of 80.
			bm.compress(Bitmap.CompressFormat.PNG, 80, fOut);
			fOut.flush();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Asks the media scanner to index the new file so gallery apps can list it. This runs even
		// if writing failed, and the completion listener does nothing.
		MediaScannerConnection.scanFile(
				myContext, 
				new String[] {file.toString()}, 
				null, 
				new MediaScannerConnection.OnScanCompletedListener()
				{
					public void onScanCompleted(String path, Uri uri)
					{
					}
				});
	}
}
