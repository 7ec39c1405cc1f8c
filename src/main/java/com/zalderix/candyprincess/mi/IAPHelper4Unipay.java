/*
 * Starts purchases through the Unipay SDK, reached via Utils.getInstances(). init only stores the
 * Activity and creates one shared IAPListener4Unipay; it makes no SDK setup call of its own.
 * buyCommodity maps a goods index to a pay code and posts the pay call to a Handler.
 * IAPListener4Unipay later receives the code back and compares it with these constants.
 */
package com.zalderix.candyprincess.mi;

import android.app.Activity;
import android.os.Handler;

import com.unicom.dcLoader.Utils;

public class IAPHelper4Unipay {
	private static Activity m_activity;
	private static IAPListener4Unipay mListener;
	/**
	 * Bound to the Looper of the thread that first initializes the class, so every pay call runs
	 * on that thread.
	 */
	static Handler mHandler = new Handler();
	public static final String LEASE_PAYCODE_NewGift = "007";  
	public static final String LEASE_PAYCODE_Commodity1 = "001";
	public static final String LEASE_PAYCODE_Commodity2 = "002";
	public static final String LEASE_PAYCODE_Commodity3 = "003";
	public static final String LEASE_PAYCODE_Commodity4 = "004";
	public static final String LEASE_PAYCODE_Commodity5 = "005";
	public static final String LEASE_PAYCODE_Commodity6 = "006";  
	public static final String LEASE_PAYCODE_Commodity7 = "008";
	public static final String LEASE_PAYCODE_Commodity8 = "009";
	/**
	 * Must run before buyCommodity, because the posted pay call reads m_activity and mListener.
	 */
	public static void init(Activity ac) { 
		m_activity = ac;
		mListener = new IAPListener4Unipay();   
	}
	public static void buyCommodity(int goods) { 
		String pCode;
		// Indices 0 to 8 select one code each. Any other index, such as 9, falls back to
		// Commodity1 ("001").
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
				// The code string itself is passed to the SDK, and mListener receives the result
				// for it.
				Utils.getInstances().pay(m_activity, billingIndex, mListener);  
			}   
		}); 
	}  
}
