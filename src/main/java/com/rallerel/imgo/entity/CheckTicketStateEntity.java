package com.rallerel.imgo.entity;

import com.cyvenor.json.JsonInterface;

public class CheckTicketStateEntity extends JsonEntity{

	/**
	 * serialVersionUID
	 */
	public static final long serialVersionUID = -6065703845087617315L;
	
	/**
	 * 示例 {"data":{"operation":"charge"},"code":200,"msg":"success"}
	 * operation 取值 charge 充值 recharge 咪果 kick 踢人 其他都切到登录输入frame
	 */
	public Data data;
	
	/**
	 * data has no initializer, so it stays null when the response carries no data object.
	 */
	public static class Data implements JsonInterface {
		public static final long serialVersionUID = -5112151405645371511L;
		
		public String operation;

	}
}
