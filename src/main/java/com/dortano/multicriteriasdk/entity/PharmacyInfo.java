package com.dortano.multicriteriasdk.entity;

/**
 * The SDK's pharmacy record held by PharmacyHolder; nothing reads its fields.
 */
public class PharmacyInfo {
}
