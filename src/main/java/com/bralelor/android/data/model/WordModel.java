package com.bralelor.android.data.model;

/**
 * Empty payload type for the words-of-post response.
 */
public class WordModel {
}
