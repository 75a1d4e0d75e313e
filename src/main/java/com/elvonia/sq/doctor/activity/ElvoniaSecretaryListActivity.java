package com.elvonia.sq.doctor.activity;

/**
 * The secretary's messages as a list, which the message page opens unless exactly one of them is
 * unread (that one opens the secretary's chat): the list of {@link ElvoniaSecretaryHistoryActivity}.
 */
public class ElvoniaSecretaryListActivity extends ElvoniaSecretaryHistoryActivity {
}
