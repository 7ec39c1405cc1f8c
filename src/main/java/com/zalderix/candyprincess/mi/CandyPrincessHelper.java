/*
 * Static support for the game activity. It stores the activity in init, which must run first
 * because every other method uses it. It passes pause and resume to the Unipay or Egame SDK,
 * chosen by the operator name, and it opens URLs and shows toasts. It also reads a channel ID from
 * an XML resource on the classpath. LoadChannelID caches the channel text in ChannelID and returns
 * it on later calls. Any parse or read failure returns "MM_No_Net" and empties the cache.
 */
package com.zalderix.candyprincess.mi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.widget.Toast;

import cn.egame.terminal.sdk.log.EgameAgent;

import com.zalderix.DeviceUtil.PhoneInfo;
import com.unicom.dcLoader.Utils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class CandyPrincessHelper{
    static final String TAG = "CandyPrincessHelper";
    private static Activity m_activity;
    static Handler mHandler = new Handler();
    static final String CHANNEL_FILE = "mmiap.xml";
    // cached channel id read from CHANNEL_FILE
    static String ChannelID = "";
    public static void init(Activity activity) {
        m_activity = activity;
        
    }
    
    public static boolean activityResult(int requestCode, int resultCode,  Intent data) {
        return false;
    }
    
    public static void pause() {
        // If neither operator name matches, pause does nothing. The operator is looked up again on
        // each call.
        if (PhoneInfo.getOperator(m_activity).contains("中国联通")){
            Utils.getInstances().onPause(m_activity);
        } else if(PhoneInfo.getOperator(m_activity).contains("中国电信")){
            EgameAgent.onPause(m_activity);
        }
    }

    public static void resume() {
        if (PhoneInfo.getOperator(m_activity).contains("中国联通")){
            Utils.getInstances().onResume(m_activity);
        } else if(PhoneInfo.getOperator(m_activity).contains("中国电信")){
            EgameAgent.onResume(m_activity);
        }

    }
    
    public static void destroy() {
    
    }
    
    static void alert(final String message) {
        // The Handler is created when this class is first loaded, through init from onCreate on
        // the UI thread, so alert may be called from any thread.
        mHandler.post( new Runnable() {
            public void run() {
                Toast.makeText(m_activity, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    public static void openUrl(String url) {
        try {
            // Any failure, such as no app able to handle the view intent, is swallowed, so callers
            // get no error.
            Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            m_activity.startActivity(it);
        } catch (Exception e) {
            ;
        }
    }
    
    public static void showFullAd() {
       
    }

    /**
     * 读取Res文件内容
     * @param filename
     * @param context
     * @return 文件内容，文件不存在或读取失败时为null
     */
    public static String getResFileContent(String filename, Context context) {
        String fileContent = null;

        // Found by name through the class loader of the context's class, so the file must be a
        // classpath resource.
        InputStream is = context.getClass().getClassLoader().getResourceAsStream(filename);
        if (is != null) {
            StringBuilder builder = new StringBuilder();
            // Decodes with the platform default charset. Line breaks are dropped as lines are
            // joined, so "a\nb" reads as "ab".
            BufferedReader br = new BufferedReader(new InputStreamReader(is));

            try {
                String line;
                while((line = br.readLine()) != null) {
                    builder.append(line);
                }
                br.close();
            } catch (IOException e) {
                // A read error yields null, the same as a missing file.
                return fileContent;
            }

            fileContent = builder.toString();
        }

        return fileContent;
    }
    /**
     * 读取XML文件中的渠道ID，读取失败时返回"MM_No_Net"
     * @param context
     * @return  channel id
     */
    public static String LoadChannelID(Context context) {
        if (ChannelID != ""){
            return ChannelID;

        } else {
            String channleStr = getResFileContent(CHANNEL_FILE, context);
            if (null == channleStr || channleStr.length() == 0) {
                return "MM_No_Net";
            }

            XmlPullParserFactory factory;

            try {
                factory = XmlPullParserFactory.newInstance();
                XmlPullParser parser = factory.newPullParser();

                byte[] data = channleStr.getBytes();
                ByteArrayInputStream bais = new ByteArrayInputStream(data);

                parser.setInput(bais, "utf-8");

                for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser
                        .next()) {
                    switch (eventType) {
                        case XmlPullParser.START_TAG:
                            String tag = parser.getName();
                            // Each channel start tag overwrites ChannelID, so the last one in the
                            // document wins.
                            if ("channel".equals(tag)) {
                                ChannelID = parser.nextText();
                            }
                            break;
                    }
                }
            } catch (XmlPullParserException e) {
                // Clearing the cache on failure makes the next call read and parse the file again.
                ChannelID = "";
                return "MM_No_Net";
            } catch (IOException e) {
                ChannelID = "";
                return "MM_No_Net";
            }
            catch (Exception e) {
                ChannelID = "";
                return "MM_No_Net";
            }

            return ChannelID;
        }
    }
}
