/*
 * Keeps a photo's URL together with its path; both can be reassigned.
 */
package com.ixverel.bhc.health.bean

class ExamPhotoBean(var photoUrl: String, var photoPath: String)
