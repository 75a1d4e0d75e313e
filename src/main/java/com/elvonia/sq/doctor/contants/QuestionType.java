/*
 * Has a single constant, so a switch over it has only one case to handle.
 */
package com.elvonia.sq.doctor.contants;

/**
 * 答题页面的来源
 */
public enum QuestionType {
    ACTIVITY_QUESTION_TYPE_TRAIN
}
