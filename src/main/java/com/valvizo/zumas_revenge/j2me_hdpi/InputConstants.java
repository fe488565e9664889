package com.valvizo.zumas_revenge.j2me_hdpi;

interface InputConstants
{
    int KEY_INDEX_0 = 0;
    int KEY_INDEX_1 = 1;
    int KEY_INDEX_2 = 2;
    int KEY_INDEX_3 = 3;
    int KEY_INDEX_4 = 4;
    int KEY_INDEX_5 = 5;
    int KEY_INDEX_6 = 6;
    int KEY_INDEX_7 = 7;
    int KEY_INDEX_8 = 8;
    int KEY_INDEX_9 = 9;
    int KEY_INDEX_STAR = 10;
    int KEY_INDEX_POUND = 11;
    int KEY_INDEX_LEFT = 12;
    int KEY_INDEX_RIGHT = 13;
    int KEY_INDEX_UP = 14;
    int KEY_INDEX_DOWN = 15;
    int KEY_INDEX_FIRE = 16;
    int KEY_INDEX_BACK = 17;
    int KEY_INDEX_UP_LEFT = 18;
    int KEY_INDEX_UP_RIGHT = 19;
    int KEY_INDEX_DOWN_LEFT = 20;
    int KEY_INDEX_DOWN_RIGHT = 21;
    int KEY_INDEX_SOFTKEY_LEFT = 22;
    int KEY_INDEX_SOFTKEY_RIGHT = 23;
    int KEY_INDEX_PORTRAIT = 24;
    int KEY_INDEX_LANDSCAPE = 25;
    int KEY_INDEX_GAME_A = 26;
    int KEY_INDEX_GAME_B = 27;
    
    int KEY_FLAG_0 = (1 << KEY_INDEX_0);
    int KEY_FLAG_1 = (1 << KEY_INDEX_1);
    int KEY_FLAG_2 = (1 << KEY_INDEX_2);
    int KEY_FLAG_3 = (1 << KEY_INDEX_3);
    int KEY_FLAG_4 = (1 << KEY_INDEX_4);
    int KEY_FLAG_5 = (1 << KEY_INDEX_5);
    int KEY_FLAG_6 = (1 << KEY_INDEX_6);
    int KEY_FLAG_7 = (1 << KEY_INDEX_7);
    int KEY_FLAG_8 = (1 << KEY_INDEX_8);
    int KEY_FLAG_9 = (1 << KEY_INDEX_9);
    int KEY_FLAG_STAR = (1 << KEY_INDEX_STAR);
    int KEY_FLAG_POUND = (1 << KEY_INDEX_POUND);
    int KEY_FLAG_LEFT = (1 << KEY_INDEX_LEFT);
    int KEY_FLAG_RIGHT = (1 << KEY_INDEX_RIGHT);
    int KEY_FLAG_UP = (1 << KEY_INDEX_UP);
    int KEY_FLAG_DOWN = (1 << KEY_INDEX_DOWN);
    int KEY_FLAG_FIRE = (1 << KEY_INDEX_FIRE);
    int KEY_FLAG_BACK = (1 << KEY_INDEX_BACK);
    int KEY_FLAG_UP_LEFT = (1 << KEY_INDEX_UP_LEFT);
    int KEY_FLAG_UP_RIGHT = (1 << KEY_INDEX_UP_RIGHT);
    int KEY_FLAG_DOWN_LEFT = (1 << KEY_INDEX_DOWN_LEFT);
    int KEY_FLAG_DOWN_RIGHT = (1 << KEY_INDEX_DOWN_RIGHT);
    int KEY_FLAG_SOFTKEY_LEFT = (1 << KEY_INDEX_SOFTKEY_LEFT);
    int KEY_FLAG_SOFTKEY_RIGHT = (1 << KEY_INDEX_SOFTKEY_RIGHT);
    int KEY_FLAG_PORTRAIT = (1 << KEY_INDEX_PORTRAIT);
    int KEY_FLAG_LANDSCAPE = (1 << KEY_INDEX_LANDSCAPE);
    int KEY_FLAG_GAME_A = (1 << KEY_INDEX_GAME_A);
    int KEY_FLAG_GAME_B = (1 << KEY_INDEX_GAME_B);
    
    int MAX_COMMAND  = 2;
    int COMMAND_LEFT  = 0;
    int COMMAND_RIGHT = 1;
    
    String KEY_ROTATION_FROM = "";
    String KEY_ROTATION_TO   = "\u0016\u0017\u0001\u0002\u0003\u0004\u0005\u0006\u0007\b\t";
}
