package com.elvonia.sq.doctor.activity;

/**
 * The health-warning messages that a push of the health-warning module opens: the untreated and
 * all lists of {@link HealthWarningMessageMoreActivity} for every patient, since it is opened with
 * no patient in its extras. The socket parser checks for it on top to mark the warnings read.
 */
public class HealthWarningMessageActivity extends HealthWarningMessageMoreActivity {
}
