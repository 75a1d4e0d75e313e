/*
 * Holds the bank card info reply as public String fields with no logic. The card number, bank name
 * and ID card each also have a field ending in Plain.
 */
package com.ixverel.bhc.my.wallet.bank_card.response;

public class GetBankCardInfoResponse {

    public String status;
    public String cardId;
    public String bankCard;
    public String bankName;
    public String bankCardPlain;
    public String bankNamePlain;
    public String identityCard;
    public String failDescription;
    public String doctorName;
    public String identityCardPlain;
}
