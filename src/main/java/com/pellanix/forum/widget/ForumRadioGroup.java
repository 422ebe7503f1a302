package com.pellanix.forum.widget;

public class ForumRadioGroup {
}
