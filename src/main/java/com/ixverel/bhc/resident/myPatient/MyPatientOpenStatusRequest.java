/*
 * JSON request whose url() returns MY_PATIENT_OPEN_STATUS and whose response parses into
 * MyPatientOpenStatus.
 */
package com.ixverel.bhc.resident.myPatient;

import com.ixverel.bhc.base.net.feature.BHCNewPhpJSONRequest;
import com.ixverel.bhc.resident.module.UrlManager;

public class MyPatientOpenStatusRequest extends BHCNewPhpJSONRequest<MyPatientOpenStatus> {
   @Override
   protected String url() {
      return UrlManager.MY_PATIENT_OPEN_STATUS;
   }
}
