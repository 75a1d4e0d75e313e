/*
 * Wraps a single id string, which is this class's only field.
 */
package com.ixverel.bhc.health.bean

class ExaminationCreateBean(var id: String)
