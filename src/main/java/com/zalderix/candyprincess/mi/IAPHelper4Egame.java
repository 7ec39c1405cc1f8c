/*
 * Starts purchases through the EgamePay SDK. init initializes the SDK with the Activity and
 * creates one shared IAPListener4Egame. buyCommodity maps a goods index to a pay code and posts an
 * EgamePay.pay call to a Handler. The code travels in a parameter map and comes back to
 * IAPListener4Egame, which matches it against these constants.
 */
package com.zalderix.candyprincess.mi;

import android.app.Activity;
import android.os.Handler;

import cn.egame.terminal.paysdk.EgamePay;

import java.util.HashMap;

public class IAPHelper4Egame {
	private static Activity m_activity;
	private static IAPListener4Egame mListener;
	/**
	 * Bound to the Looper of the thread that first initializes the class; each payment call is
	 * posted to run there.
	 */
	static Handler mHandler = new Handler();
	public static final String LEASE_PAYCODE_NewGift = "5147088";  //首次礼包
	public static final String LEASE_PAYCODE_Commodity1 = "5147082";
	public static final String LEASE_PAYCODE_Commodity2 = "5147083";
	public static final String LEASE_PAYCODE_Commodity3 = "5147084";
	public static final String LEASE_PAYCODE_Commodity4 = "5147085";
	public static final String LEASE_PAYCODE_Commodity5 = "5147086";
	public static final String LEASE_PAYCODE_Commodity6 = "5147087";
	public static final String LEASE_PAYCODE_Commodity7 = "5147089";
	public static final String LEASE_PAYCODE_Commodity8 = "5147090";
	public static void init(Activity ac) { 
		m_activity = ac;
		// Billing setup runs before the listener is created. Both must finish before buyCommodity
		// posts a payment, since the posted call reads m_activity and mListener.
		EgamePay.init(m_activity);//计费初始化
		mListener = new IAPListener4Egame();   
	}
	public static void buyCommodity(int goods) { 
		String pCode;
		// Indices 0 to 8 select one code each. Any other index, such as 12, falls back to
		// Commodity1 ("5147082").
		switch(goods){
        case 0:
            pCode = LEASE_PAYCODE_NewGift;
            break;
        case 1:    
        	pCode = LEASE_PAYCODE_Commodity1;  
            break;
        case 2:    
            pCode = LEASE_PAYCODE_Commodity2;
            break;
        case 3:    
            pCode = LEASE_PAYCODE_Commodity3;
            break;    
        case 4:    
            pCode = LEASE_PAYCODE_Commodity4;
            break;    
        case 5:      
        	pCode = LEASE_PAYCODE_Commodity5;  
            break;
        case 6:    
            pCode = LEASE_PAYCODE_Commodity6;
            break;    
        case 7:     
            pCode = LEASE_PAYCODE_Commodity7;
            break;    
        case 8:      
        	pCode = LEASE_PAYCODE_Commodity8;  
            break; 
        default:    
        	pCode = LEASE_PAYCODE_Commodity1;
            break;    
        }   
		final String billingIndex = pCode;
		mHandler.post(new Runnable() { 
			@Override 
			public void run() {
			    // A new map for each payment carries the code under "toolsAlias", the key
			    // IAPListener4Egame reads back to learn which item finished.
			    HashMap<String,String> payParams = new HashMap<String,String>();
			    payParams.put("toolsAlias", billingIndex);
			    EgamePay.pay(m_activity, payParams,mListener);
			}   
		}); 
	}  
}
