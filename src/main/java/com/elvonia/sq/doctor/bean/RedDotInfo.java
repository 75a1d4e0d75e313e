/*
 * Wraps a list of ReadMarkVo entries, null until assigned.
 */
package com.elvonia.sq.doctor.bean;

import java.util.List;

public class RedDotInfo {
	public List<ReadMarkVo> readMarkList;
}
