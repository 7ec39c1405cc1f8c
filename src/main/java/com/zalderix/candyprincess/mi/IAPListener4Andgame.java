/*
 * Receives GameInterface billing results and reports them to CandyPrincess. Each result is matched
 * by its billing code to one getNewGift or getCommodityN call, with a success flag. A static
 * mBuyRelive flag on CandyPrincess, shared with the other listeners, adds a getRelive report.
 * Every outcome ends with a printed and alerted status message.
 */
package com.zalderix.candyprincess.mi;

import cn.cmgame.billing.api.GameInterface;

public class IAPListener4Andgame implements GameInterface.IPayCallback{
	private final String TAG = "IAPListener";

	/**
	 * Builds the trade and order IDs, reports the matching item and any pending relive, and then
	 * shows the result text.
	 */
	@Override
	public void onResult(int resultCode, String billingIndex, Object obj) {
		String result;	
		String orderID;
		String tradeID;
		// 1 means success and 2 means failure. Any other code, including 0 or a negative value, is
		// handled as a cancel.
		switch (resultCode) { 
	        case 1:  
	        	result = "订购结果：订购成功";	
	        	// The trade ID is whole seconds since the epoch. For example, 12345678 ms gives
	        	// "12345", so two results in the same second share an ID.
	        	tradeID = String.valueOf(System.currentTimeMillis()/1000);
	    		orderID = tradeID;
	    		// The codes are distinct three-character strings, so at most one branch matches.
	    		// An unknown code grants nothing but still reaches the alert below.
	    		if(billingIndex.endsWith(IAPHelper4Andgame.LEASE_PAYCODE_NewGift))
	    			CandyPrincess.getNewGift(tradeID,orderID,true);
	    		else if(billingIndex.endsWith(IAPHelper4Andgame.LEASE_PAYCODE_Commodity1))
	    			CandyPrincess.getCommodity1(tradeID,orderID,true);
	    		else if(billingIndex.endsWith(IAPHelper4Andgame.LEASE_PAYCODE_Commodity2))
	    			CandyPrincess.getCommodity2(tradeID,orderID,true);
	    		else if(billingIndex.endsWith(IAPHelper4Andgame.LEASE_PAYCODE_Commodity3))
	    			CandyPrincess.getCommodity3(tradeID,orderID,true);
	    		else if(billingIndex.endsWith(IAPHelper4Andgame.LEASE_PAYCODE_Commodity4))
	    			CandyPrincess.getCommodity4(tradeID,orderID,true);
	    		else if(billingIndex.endsWith(IAPHelper4Andgame.LEASE_PAYCODE_Commodity5))
	    			CandyPrincess.getCommodity5(tradeID,orderID,true);
	    		else if(billingIndex.endsWith(IAPHelper4Andgame.LEASE_PAYCODE_Commodity6)){
					CandyPrincess.getCommodity6(tradeID,orderID,true);
					// A relive is granted only together with a successful Commodity6 purchase. The
					// flag is cleared first, so one pending relive is reported once.
					if(CandyPrincess.mBuyRelive){
						CandyPrincess.mBuyRelive = false;
						CandyPrincess.getRelive(tradeID,orderID,true);
					}
	      	    }else if(billingIndex.endsWith(IAPHelper4Andgame.LEASE_PAYCODE_Commodity7)){
	      	    	CandyPrincess.getCommodity7(tradeID,orderID,true);
	      	    }else if(billingIndex.endsWith(IAPHelper4Andgame.LEASE_PAYCODE_Commodity8)){
	      	    	CandyPrincess.getCommodity8(tradeID,orderID,true);
	      	    }
	            break;
	        case 2:  
	        	result = "订购结果：失败";	
	        	tradeID = String.valueOf(System.currentTimeMillis()/1000);
	    		// On failure and cancel the order ID is the result message, not the trade ID as on
	    		// success.
	    		orderID = result;
	    		if(billingIndex.endsWith(IAPHelper4Andgame.LEASE_PAYCODE_NewGift))
	    			CandyPrincess.getNewGift(tradeID,orderID,false);
	    		else if(billingIndex.endsWith(IAPHelper4Andgame.LEASE_PAYCODE_Commodity1))
	    			CandyPrincess.getCommodity1(tradeID,orderID,false);
	    		else if(billingIndex.endsWith(IAPHelper4Andgame.LEASE_PAYCODE_Commodity2))
	    			CandyPrincess.getCommodity2(tradeID,orderID,false);
	    		else if(billingIndex.endsWith(IAPHelper4Andgame.LEASE_PAYCODE_Commodity3))
	    			CandyPrincess.getCommodity3(tradeID,orderID,false);
	    		else if(billingIndex.endsWith(IAPHelper4Andgame.LEASE_PAYCODE_Commodity4))
	    			CandyPrincess.getCommodity4(tradeID,orderID,false);
	    		else if(billingIndex.endsWith(IAPHelper4Andgame.LEASE_PAYCODE_Commodity5))
	    			CandyPrincess.getCommodity5(tradeID,orderID,false);
	    		else if(billingIndex.endsWith(IAPHelper4Andgame.LEASE_PAYCODE_Commodity6))
	    			CandyPrincess.getCommodity6(tradeID,orderID,false);
	    		else if(billingIndex.endsWith(IAPHelper4Andgame.LEASE_PAYCODE_Commodity7))
	    			CandyPrincess.getCommodity7(tradeID,orderID,false);
	    		else if(billingIndex.endsWith(IAPHelper4Andgame.LEASE_PAYCODE_Commodity8))
	    			CandyPrincess.getCommodity8(tradeID,orderID,false);
	      	    // Any failed purchase, not just Commodity6, reports a pending relive as failed and
	      	    // clears the flag.
	      	    if(CandyPrincess.mBuyRelive){
					CandyPrincess.mBuyRelive = false;
					CandyPrincess.getRelive(tradeID,orderID,false);
				}
	            break; 
	        // Same item and relive reporting as failure, with only the message text different.
	        default:  
	        	result = "订购结果：取消";	
	        	tradeID = String.valueOf(System.currentTimeMillis()/1000);
	    		orderID = result;
	    		if(billingIndex.endsWith(IAPHelper4Andgame.LEASE_PAYCODE_NewGift))
	    			CandyPrincess.getNewGift(tradeID,orderID,false);
	    		else if(billingIndex.endsWith(IAPHelper4Andgame.LEASE_PAYCODE_Commodity1))
	    			CandyPrincess.getCommodity1(tradeID,orderID,false);
	    		else if(billingIndex.endsWith(IAPHelper4Andgame.LEASE_PAYCODE_Commodity2))
	    			CandyPrincess.getCommodity2(tradeID,orderID,false);
	    		else if(billingIndex.endsWith(IAPHelper4Andgame.LEASE_PAYCODE_Commodity3))
	    			CandyPrincess.getCommodity3(tradeID,orderID,false);
	    		else if(billingIndex.endsWith(IAPHelper4Andgame.LEASE_PAYCODE_Commodity4))
	    			CandyPrincess.getCommodity4(tradeID,orderID,false);
	    		else if(billingIndex.endsWith(IAPHelper4Andgame.LEASE_PAYCODE_Commodity5))
	    			CandyPrincess.getCommodity5(tradeID,orderID,false);
	    		else if(billingIndex.endsWith(IAPHelper4Andgame.LEASE_PAYCODE_Commodity6))
	    			CandyPrincess.getCommodity6(tradeID,orderID,false);
	    		else if(billingIndex.endsWith(IAPHelper4Andgame.LEASE_PAYCODE_Commodity7))
	    			CandyPrincess.getCommodity7(tradeID,orderID,false);
	    		else if(billingIndex.endsWith(IAPHelper4Andgame.LEASE_PAYCODE_Commodity8))
	    			CandyPrincess.getCommodity8(tradeID,orderID,false);
	      	    if(CandyPrincess.mBuyRelive){
					CandyPrincess.mBuyRelive = false;
					CandyPrincess.getRelive(tradeID,orderID,false);
				}
	            break;  
	    } 
		// Runs for every result code, after the game has been notified.
		System.out.println(result);
		CandyPrincessHelper.alert(result);
	}
}
