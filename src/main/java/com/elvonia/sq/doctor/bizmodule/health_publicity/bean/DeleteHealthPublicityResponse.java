/*
 * Carries a single int position, set once through the constructor.
 */
package com.elvonia.sq.doctor.bizmodule.health_publicity.bean;

public class DeleteHealthPublicityResponse {
    public int position;

    public DeleteHealthPublicityResponse(int position) {
        this.position = position;
    }
}
