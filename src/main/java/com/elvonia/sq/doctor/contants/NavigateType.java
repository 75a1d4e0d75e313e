/*
 * Declares four navigation-origin constants with no fields or methods.
 */
package com.elvonia.sq.doctor.contants;

/**
 * 从什么地方导航到聊天界面的
 * 
 */
public enum NavigateType {

	Navigate_Msg, Navigate_Patient,
	/*
	 * 同道并未使用
	 */
	Navigate_Peer,
	/*
	 * 赋能并未使用，但是从赋能包点击进入后亦使用该值作为导航标识
	 */
	Navigate_Energize
}
