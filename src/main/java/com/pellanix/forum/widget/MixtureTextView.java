package com.pellanix.forum.widget;

public class MixtureTextView {
}
