package com.ixneren.reader.view.reader;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.util.PreferenceHelper;

import com.ixneren.reader.R;
import com.ixneren.reader.view.MyRadioGroup;

/**
 * The reader's settings bar: brightness (or follow the system), font size and font, background
 * theme, page mode and turn animation, eye protection, one-hand mode and auto scroll. It shows
 * the values it is given and tells the callback what the user changes.
 */
public class BottomSettingBar extends FrameLayout {

    public interface SettingCallback {
        /** anim: 1 vertical scroll, 2 paging; pagerAnim: 33 none, 34 simulation, 35 cover. */
        void onAnimChanged(int anim, int pagerAnim);

        void themeChanged(String theme, int skinStatus);

        void autoRead();

        void brightnessChanged(int value, boolean fromUser, boolean followSystem);

        void followSystemBrightness(boolean follow);

        void fontSetting();

        void protectEyeMode(boolean isCheck);

        /** true: smaller, false: larger. */
        void fontChanged(boolean reduceOrAdd);

        void singleTouchMode(boolean isCheck);
    }

    private SettingCallback callback;
    private final SeekBar brightnessBar;
    private final CheckBox followSystemBox;
    private final TextView fontSizeText;
    private final TextView fontReduceText;
    private final TextView fontEnlargeText;
    private final TextView fontTypeText;
    private final MyRadioGroup themeGroup;
    private final MyRadioGroup animGroup;
    private final CheckBox protectEyeBox;
    private final CheckBox singleTouchBox;
    private boolean updating;

    public BottomSettingBar(@NonNull Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_reader_setting_bar, this, true);
        brightnessBar = findViewById(R.id.sb_reader_brightness);
        followSystemBox = findViewById(R.id.cb_reader_follow_system);
        fontSizeText = findViewById(R.id.tv_reader_font_size);
        fontReduceText = findViewById(R.id.tv_reader_font_reduce);
        fontEnlargeText = findViewById(R.id.tv_reader_font_enlarge);
        fontTypeText = findViewById(R.id.tv_reader_font_type);
        themeGroup = findViewById(R.id.rg_reader_theme);
        animGroup = findViewById(R.id.rg_reader_anim);
        protectEyeBox = findViewById(R.id.cb_reader_protect_eye);
        singleTouchBox = findViewById(R.id.cb_reader_single_touch);

        brightnessBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (callback != null) {
                    callback.brightnessChanged(progress, fromUser, followSystemBox.isChecked());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        followSystemBox.setOnCheckedChangeListener((button, checked) -> {
            if (!updating && callback != null) {
                callback.followSystemBrightness(checked);
            }
        });
        fontReduceText.setOnClickListener(v -> {
            if (callback != null) {
                callback.fontChanged(true);
            }
        });
        fontEnlargeText.setOnClickListener(v -> {
            if (callback != null) {
                callback.fontChanged(false);
            }
        });
        fontTypeText.setOnClickListener(v -> {
            if (callback != null) {
                callback.fontSetting();
            }
        });
        themeGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (callback != null && checkedId != View.NO_ID) {
                if (checkedId != R.id.radio_read_menu_skin_theme_night) {
                    PreferenceHelper.getInstance().putInt("READER_THEME_DAY_TIME", checkedId); // the day theme 白天 checks again
                }
                callback.themeChanged(themeName(checkedId), skinStatus(checkedId));
            }
        });
        animGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (callback != null && checkedId != View.NO_ID) {
                if (checkedId == R.id.rb_sx) {
                    callback.onAnimChanged(1, 34);
                } else {
                    callback.onAnimChanged(2, pagerAnim(checkedId));
                }
            }
        });
        protectEyeBox.setOnCheckedChangeListener((button, checked) -> {
            if (!updating && callback != null) {
                callback.protectEyeMode(checked);
            }
        });
        singleTouchBox.setOnCheckedChangeListener((button, checked) -> {
            if (!updating && callback != null) {
                callback.singleTouchMode(checked);
            }
        });
        findViewById(R.id.tv_reader_auto_read).setOnClickListener(v -> {
            if (callback != null) {
                callback.autoRead();
            }
        });
    }

    private static int pagerAnim(int radioId) {
        if (radioId == R.id.rb_noanim) {
            return 33;
        } else if (radioId == R.id.rb_fg) {
            return 35;
        }
        return 34;
    }

    /** The skin a theme radio stands for (69630-69636, 69634 night), as the reader settings keep it. */
    public static int skinStatus(int radioId) {
        if (radioId == R.id.radio_read_menu_skin_theme_sblue) {
            return 69630;
        } else if (radioId == R.id.radio_read_menu_skin_theme_blue) {
            return 69631;
        } else if (radioId == R.id.radio_read_menu_skin_theme_pink) {
            return 69632;
        } else if (radioId == R.id.radio_read_menu_skin_theme_night) {
            return 69634;
        } else if (radioId == R.id.radio_read_menu_skin_theme_yellow) {
            return 69635;
        } else if (radioId == R.id.radio_read_menu_skin_theme_green) {
            return 69636;
        }
        return 69633;
    }

    /** The skin's name for the skin loader; "" is the app's own (default) skin. */
    private static String themeName(int radioId) {
        switch (skinStatus(radioId)) {
            case 69630:
                return "sblue";
            case 69631:
                return "blue";
            case 69632:
                return "pink";
            case 69634:
                return "night";
            case 69635:
                return "yellow";
            case 69636:
                return "green";
            default:
                return "";
        }
    }

    public void setCallBack(SettingCallback callback) {
        this.callback = callback;
    }

    /** Checks a page-mode radio; the callback hears the change. */
    public void setAnim(int radioId) {
        animGroup.check(radioId);
    }

    public int getAnimCheckID() {
        return animGroup.getCheckedRadioButtonId();
    }

    /** Checks a theme radio; the callback hears the change. */
    public void checkThemeRadio(int skinLoadStatus, int radioId) {
        themeGroup.check(radioId);
    }

    /** Shows the current theme without telling the callback. */
    public void setSkinTheme(int skinLoadStatus, int radioId) {
        themeGroup.setCheckWithoutNotif(radioId);
    }

    public void setThemeEnable(boolean enable) {
        setEnabledTree(themeGroup, enable);
    }

    private static void setEnabledTree(View view, boolean enable) {
        view.setEnabled(enable);
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setEnabledTree(group.getChildAt(i), enable);
            }
        }
    }

    public void setFontSize(int size) {
        fontSizeText.setText(String.valueOf(size));
    }

    public int getFontSize() {
        try {
            return Integer.parseInt(fontSizeText.getText().toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setReduceFontSize(boolean enable) {
        fontReduceText.setEnabled(enable);
    }

    public void setEnlargeFontSize(boolean enable) {
        fontEnlargeText.setEnabled(enable);
    }

    public void setFontType(String label) {
        fontTypeText.setText(label);
    }

    public void setBrightness(int value) {
        brightnessBar.setProgress(value);
    }

    public void setFollowSystem(boolean follow) {
        updating = true;
        followSystemBox.setChecked(follow);
        updating = false;
    }

    public void setProtectEyeMode(boolean on) {
        updating = true;
        protectEyeBox.setChecked(on);
        updating = false;
    }

    public void setSingleTouchMode(boolean on) {
        updating = true;
        singleTouchBox.setChecked(on);
        updating = false;
    }

    public void updateHeight() {
        requestLayout();
    }

    public void refresh() {
        invalidate();
    }
}
