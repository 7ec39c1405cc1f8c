/*
 * Receives Unipay pay results and reports them to CandyPrincess. The returned pay code is matched
 * against IAPHelper4Unipay's constants to call getNewGift or getCommodityN with a success flag.
 * The shared CandyPrincess.mBuyRelive flag adds a getRelive report. The alerted message is built
 * from the outcome plus the SDK's error text.
 */
package com.zalderix.candyprincess.mi;

import com.zalderix.DeviceUtil.AnalysisUtil;
import com.unicom.dcLoader.Utils;

public class IAPListener4Unipay implements Utils.UnipayPayResultListener{
	private final String TAG = "IAPListener";

	@Override
	public void PayResult(String pCode, int flag, int flag2, String error) {
		 // Computed once before the switch and used by every branch. For example, device ID "abc"
		 // at 12345678 ms gives "abc12345".
		 String tradeID = AnalysisUtil.getDeviceID()+String.valueOf(System.currentTimeMillis()/1000);
  		 String orderID = tradeID;
		 String result = "订购结果：";	
		 
        // flag 1 is success, 2 is failure and 3 is cancel. Any other value reports nothing to the
        // game.
        switch (flag) {
        case 1:
        	result = result + "成功。";	
        	// The codes are distinct three-character strings, so at most one branch matches.
        	if(pCode.endsWith(IAPHelper4Unipay.LEASE_PAYCODE_NewGift))
   			 CandyPrincess.getNewGift(tradeID,orderID,true);
	       else if(pCode.endsWith(IAPHelper4Unipay.LEASE_PAYCODE_Commodity1))
	         CandyPrincess.getCommodity1(tradeID,orderID,true);
	       else if(pCode.endsWith(IAPHelper4Unipay.LEASE_PAYCODE_Commodity2))
	         CandyPrincess.getCommodity2(tradeID,orderID,true);
	       else if(pCode.endsWith(IAPHelper4Unipay.LEASE_PAYCODE_Commodity3))
	         CandyPrincess.getCommodity3(tradeID,orderID,true);
	       else if(pCode.endsWith(IAPHelper4Unipay.LEASE_PAYCODE_Commodity4))
	         CandyPrincess.getCommodity4(tradeID,orderID,true);
	       else if(pCode.endsWith(IAPHelper4Unipay.LEASE_PAYCODE_Commodity5))
	         CandyPrincess.getCommodity5(tradeID,orderID,true);
	       else if(pCode.endsWith(IAPHelper4Unipay.LEASE_PAYCODE_Commodity6)){
	          CandyPrincess.getCommodity6(tradeID,orderID,true);
   	          // A relive is granted only alongside a successful Commodity6 purchase, and the flag
   	          // is cleared first so it is reported once.
   	          if(CandyPrincess.mBuyRelive){
					CandyPrincess.mBuyRelive = false;
					CandyPrincess.getRelive(tradeID,orderID,true);
   	          }
   	     	}else if(pCode.endsWith(IAPHelper4Unipay.LEASE_PAYCODE_Commodity7))
   	          CandyPrincess.getCommodity7(tradeID,orderID,true);
   	     	else if(pCode.endsWith(IAPHelper4Unipay.LEASE_PAYCODE_Commodity8))
	          CandyPrincess.getCommodity8(tradeID,orderID,true);
            break;
        case 2:
        	result = result + "失败。";	
        	if(pCode.endsWith(IAPHelper4Unipay.LEASE_PAYCODE_NewGift))
      			 CandyPrincess.getNewGift(tradeID,orderID,false);
   		       else if(pCode.endsWith(IAPHelper4Unipay.LEASE_PAYCODE_Commodity1))
   		         CandyPrincess.getCommodity1(tradeID,orderID,false);
   		       else if(pCode.endsWith(IAPHelper4Unipay.LEASE_PAYCODE_Commodity2))
   		         CandyPrincess.getCommodity2(tradeID,orderID,false);
   		       else if(pCode.endsWith(IAPHelper4Unipay.LEASE_PAYCODE_Commodity3))
   		         CandyPrincess.getCommodity3(tradeID,orderID,false);
   		       else if(pCode.endsWith(IAPHelper4Unipay.LEASE_PAYCODE_Commodity4))
   		         CandyPrincess.getCommodity4(tradeID,orderID,false);
   		       else if(pCode.endsWith(IAPHelper4Unipay.LEASE_PAYCODE_Commodity5))
   		         CandyPrincess.getCommodity5(tradeID,orderID,false);
   		       else if(pCode.endsWith(IAPHelper4Unipay.LEASE_PAYCODE_Commodity6))
   		          CandyPrincess.getCommodity6(tradeID,orderID,false);
   		       else if(pCode.endsWith(IAPHelper4Unipay.LEASE_PAYCODE_Commodity7))
   		          CandyPrincess.getCommodity7(tradeID,orderID,false);
   		       else if(pCode.endsWith(IAPHelper4Unipay.LEASE_PAYCODE_Commodity8))
	          	  CandyPrincess.getCommodity8(tradeID,orderID,false);
        	 	// Any failed item clears a pending relive and reports it as failed.
        	 	if(CandyPrincess.mBuyRelive){
					CandyPrincess.mBuyRelive = false;
					CandyPrincess.getRelive(tradeID,orderID,false);
				}
            break;
        case 3:
        	result = result + "取消。";	
        	// A cancel reports no item, only a pending relive as failed.
        	if(CandyPrincess.mBuyRelive){
				CandyPrincess.mBuyRelive = false;
				CandyPrincess.getRelive(tradeID,orderID,false);
			}
            break;
         // An unknown flag leaves the message as the bare prefix, which then gets the error text.
         default:
             break;

         }
        // Runs for every flag. A null error is appended as the text "null" by string
        // concatenation.
        result = result + error;
    	CandyPrincessHelper.alert(result);
	}
}
