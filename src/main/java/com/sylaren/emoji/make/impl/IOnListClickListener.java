package com.sylaren.emoji.make.impl;

/**
 * Click on a list row, by position.
 */
public interface IOnListClickListener {

    void onItemClick(int position);
}
