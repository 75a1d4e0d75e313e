/*
 * Response for the patient open-status request; the service counts as open only when isOpenService
 * is exactly "1".
 */
package com.ixverel.bhc.resident.myPatient;

public class MyPatientOpenStatus {
   public boolean isOpenService() {
      return "1".equals(isOpenService);
   }

   public String isOpenService;
   public String title;

   public String getTabDisplayText() {
      return title;
   }
}
