/*
 * Receives EgamePay results and reports them to CandyPrincess. Each callback reads the pay code
 * from the "toolsAlias" entry set by IAPHelper4Egame and calls the matching getNewGift or
 * getCommodityN with a success flag. A pending relive, marked by CandyPrincess.mBuyRelive, is
 * reported as well. Trade IDs combine the device ID with the current second.
 */
package com.zalderix.candyprincess.mi;

import cn.egame.terminal.paysdk.EgamePayListener;

import com.zalderix.DeviceUtil.AnalysisUtil;

import java.util.Map;

public class IAPListener4Egame implements EgamePayListener {
	private final String TAG = "IAPListener";

	@Override
	public void paySuccess(Map params) {
		 // The map must carry a "toolsAlias" entry; it holds the code placed there by
		 // IAPHelper4Egame.buyCommodity.
		 String pCode	= params.get("toolsAlias").toString();
  		 // Device ID followed by whole seconds. For example, device ID "abc" at 12345678 ms gives
  		 // "abc12345".
  		 String tradeID = AnalysisUtil.getDeviceID()+String.valueOf(System.currentTimeMillis()/1000);
  		 String orderID = tradeID;
  		 // The seven-digit codes are all distinct, so at most one branch runs. An unmatched code
  		 // grants nothing.
  		 if(pCode.endsWith(IAPHelper4Egame.LEASE_PAYCODE_NewGift))
  			 CandyPrincess.getNewGift(tradeID,orderID,true);
   	     else if(pCode.endsWith(IAPHelper4Egame.LEASE_PAYCODE_Commodity1))
   	         CandyPrincess.getCommodity1(tradeID,orderID,true);
   	     else if(pCode.endsWith(IAPHelper4Egame.LEASE_PAYCODE_Commodity2))
   	         CandyPrincess.getCommodity2(tradeID,orderID,true);
   	     else if(pCode.endsWith(IAPHelper4Egame.LEASE_PAYCODE_Commodity3))
   	         CandyPrincess.getCommodity3(tradeID,orderID,true);
   	     else if(pCode.endsWith(IAPHelper4Egame.LEASE_PAYCODE_Commodity4))
   	         CandyPrincess.getCommodity4(tradeID,orderID,true);
   	     else if(pCode.endsWith(IAPHelper4Egame.LEASE_PAYCODE_Commodity5))
   	         CandyPrincess.getCommodity5(tradeID,orderID,true);
   	     else if(pCode.endsWith(IAPHelper4Egame.LEASE_PAYCODE_Commodity6)){
   	          CandyPrincess.getCommodity6(tradeID,orderID,true);
   	          // A pending relive succeeds only with a Commodity6 purchase, and the flag is cleared
   	          // before the relive is reported.
   	          if(CandyPrincess.mBuyRelive){
					CandyPrincess.mBuyRelive = false;
					CandyPrincess.getRelive(tradeID,orderID,true);
   	          }
   	     }else if(pCode.endsWith(IAPHelper4Egame.LEASE_PAYCODE_Commodity7))
   	          CandyPrincess.getCommodity7(tradeID,orderID,true);
   	     else if(pCode.endsWith(IAPHelper4Egame.LEASE_PAYCODE_Commodity8))
	          CandyPrincess.getCommodity8(tradeID,orderID,true);
	}

	@Override
	public void payFailed(Map params, int errorCode) {
		String result = "订购结果：失败。错误代码：" + errorCode;
  		 String pCode	= params.get("toolsAlias").toString();
   		 String tradeID = AnalysisUtil.getDeviceID()+String.valueOf(System.currentTimeMillis()/1000);
   		 // Unlike the GameInterface listener, a failure keeps the trade ID as the order ID.
   		 String orderID = tradeID;
   		 if(pCode.endsWith(IAPHelper4Egame.LEASE_PAYCODE_NewGift))
   			 CandyPrincess.getNewGift(tradeID,orderID,false);
	     else if(pCode.endsWith(IAPHelper4Egame.LEASE_PAYCODE_Commodity1))
	         CandyPrincess.getCommodity1(tradeID,orderID,false);
	     else if(pCode.endsWith(IAPHelper4Egame.LEASE_PAYCODE_Commodity2))
	         CandyPrincess.getCommodity2(tradeID,orderID,false);
	     else if(pCode.endsWith(IAPHelper4Egame.LEASE_PAYCODE_Commodity3))
	         CandyPrincess.getCommodity3(tradeID,orderID,false);
	     else if(pCode.endsWith(IAPHelper4Egame.LEASE_PAYCODE_Commodity4))
	         CandyPrincess.getCommodity4(tradeID,orderID,false);
	     else if(pCode.endsWith(IAPHelper4Egame.LEASE_PAYCODE_Commodity5))
	         CandyPrincess.getCommodity5(tradeID,orderID,false);
	     else if(pCode.endsWith(IAPHelper4Egame.LEASE_PAYCODE_Commodity6))
	          CandyPrincess.getCommodity6(tradeID,orderID,false);
	     else if(pCode.endsWith(IAPHelper4Egame.LEASE_PAYCODE_Commodity7))
	          CandyPrincess.getCommodity7(tradeID,orderID,false);
	     else if(pCode.endsWith(IAPHelper4Egame.LEASE_PAYCODE_Commodity8))
	          CandyPrincess.getCommodity8(tradeID,orderID,false);
   	     // Any failed item clears a pending relive and reports it as failed.
   	     if(CandyPrincess.mBuyRelive){
				CandyPrincess.mBuyRelive = false;
				CandyPrincess.getRelive(tradeID,orderID,false);
		 }
		CandyPrincessHelper.alert(result);
	}

	@Override
	public void payCancel(Map params) {
		 String result = "订购结果：支付已取消";
 		 CandyPrincessHelper.alert(result);
 		 // A cancel reports no item to CandyPrincess; only a pending relive is reported as failed.
 		 // The alert comes first here, unlike in payFailed.
 		 String tradeID = AnalysisUtil.getDeviceID()+String.valueOf(System.currentTimeMillis()/1000);
 		 String orderID = tradeID;
 		 if(CandyPrincess.mBuyRelive){
				CandyPrincess.mBuyRelive = false;
				CandyPrincess.getRelive(tradeID,orderID,false);
		 }
	}

}
