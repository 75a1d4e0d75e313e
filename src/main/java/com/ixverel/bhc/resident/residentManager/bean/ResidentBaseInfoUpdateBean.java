/*
 * Observable form holding a resident's name and certificate type, label and number for data
 * binding. Each getter is @Bindable, and each setter stores the value and then calls
 * notifyPropertyChanged with the matching generated BR id so that bound views refresh. A setter
 * that skipped that call would leave the UI showing the old value.
 */
package com.ixverel.bhc.resident.residentManager.bean;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.ixverel.bhc.redisent.BR;

import java.io.Serializable;

public class ResidentBaseInfoUpdateBean extends BaseObservable implements Serializable {

    private String name;
    private int identityType;
    private String identityName;
    private String identityCard;

    @Bindable
    public String getName() {
        return name;
    }

    /**
     * The field must be assigned before notifying, because listeners read the new value through
     * the getter.
     */
    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(BR.name);
    }

    @Bindable
    public int getIdentityType() {
        return identityType;
    }

    public void setIdentityType(int identityType) {
        this.identityType = identityType;
        notifyPropertyChanged(BR.identityType);
    }

    @Bindable
    public String getIdentityName() {
        return identityName;
    }

    public void setIdentityName(String identityName) {
        this.identityName = identityName;
        notifyPropertyChanged(BR.identityName);
    }

    @Bindable
    public String getIdentityCard() {
        return identityCard;
    }

    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
        notifyPropertyChanged(BR.identityCard);
    }
}
