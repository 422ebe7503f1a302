package com.pellanix.forum.ui;

public class ChooseBoradActivity {
}
