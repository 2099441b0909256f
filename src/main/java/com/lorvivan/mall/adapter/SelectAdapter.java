/*
 * Shows one row per spec type, each holding a radio group of buttons for that type's SKU values,
 * and works out which spec id the current choices point to. getView builds a row's buttons once
 * per row key and records the group in radioGroups and its buttons in radioGroupListHashMap. Those
 * two collections are the shared state every other method reads. When a button is checked,
 * updateDataSelect enables only buttons whose text shares a spec description with the checked
 * text, and getSelect then filters specDescMap by every group's checked text and reports the
 * result to the listener. setFirstSelect clicks the buttons matching the first spec description,
 * so rows must already be built.
 */
package com.lorvivan.mall.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.entity.SKU;
import com.lorvivan.mall.view.FNRadioGroup;
import com.lorvivan.mall.view.VariedRadioButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectAdapter extends BaseAdapter {

    public static final String TAG = "SelectAdapter";
    /**
     * Every radio group handed out by getView, in first-bind order; getSelect and updateDataSelect
     * find each group's checked button through it. Nothing in this class removes a group from it.
     */
    private List<FNRadioGroup> radioGroups = new ArrayList<>();
    /**
     * Buttons added to each group, keyed by the group view; all the lists are merged whenever
     * enable states are rebuilt.
     */
    private HashMap<FNRadioGroup, List<VariedRadioButton>> radioGroupListHashMap = new HashMap<>();
    private Activity context;
    /**
     * Spec type name to its SKU options; each entry is one row, and its key is the row label.
     */
    private Map<String, List<SKU>> specTypeMap;
    /**
     * Spec id to a map whose values are the option texts making up that spec; matching uses only
     * those values, never the inner keys.
     */
    private Map<String, Map<String, String>> specDescMap;
    private SelectSpecListener listener;

    public SelectAdapter(Activity context, Map<String, List<SKU>> specTypeMap, Map<String, Map<String, String>> specDescMap, SelectSpecListener listener) {
        this.context = context;
        this.specTypeMap = specTypeMap;
        this.specDescMap = specDescMap;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return specTypeMap.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows follow the map's entry iteration order; the entries are copied to a fresh array on
        // each call.
        Object[] objects = specTypeMap.entrySet().toArray();
        return objects[position];
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_good_detail_selector, null);
            holder.name = convertView.findViewById(R.id.item_good_detail_name);
            holder.display = convertView.findViewById(R.id.item_good_detail_display);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // getItem returns an entry of specTypeMap, so this cast matches what it hands back.
        Map.Entry<String, List<SKU>> item = (Map.Entry<String, List<SKU>>) getItem(position);
        holder.name.setText(item.getKey());
        // A recycled row bound to another spec type drops its old buttons so they are rebuilt below.
        if (!TextUtils.equals(item.getKey(), holder.key)) {
            holder.display.removeAllViews();
            // The group's button list is dropped as well, so enable-state updates no longer reach
            // the removed buttons.
            radioGroupListHashMap.remove(holder.display);
            holder.key = item.getKey();
        }
        // Buttons are added only while the group is empty.
        if (holder.display.getChildCount() <= 0) {
            // Keeps a rebound row from registering its group a second time.
            if (!radioGroups.contains(holder.display))
                radioGroups.add(holder.display);
            for (SKU sku : item.getValue()) {
                VariedRadioButton childuPid = (VariedRadioButton) LayoutInflater.from(context).inflate(R.layout.item_good_detail_selector_child, null);
                childuPid.setText(sku.getSKUType(), sku.getSKUValue());
                ((TextView) childuPid.findViewById(R.id.good_detail_fir_name)).setText(sku.getSKUValue());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(10, 0, 10, 0);
                holder.display.addView(childuPid, layoutParams);
                // Registers the button under its group so updateDataSelect can enable or disable
                // it.
                containsRadio(holder.display, childuPid);
            }
        }
        // On each check change, enable states are rebuilt from the checked button, then the
        // listener receives getSelect's result, which is empty unless exactly one spec matches.
        holder.display.setOnCheckedChangeListener(new FNRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(FNRadioGroup mRadioGroup, VariedRadioButton checkedRadioButton) {
                if (checkedRadioButton != null) {
                    updateDataSelect(checkedRadioButton);
                }
                if (listener != null) {
                    listener.onSelect(getSelect());
                }
            }
        });
        return convertView;
    }

    /**
     * 更新数据状态
     */
    public void updateDataSelect() {
        // Resolves each group's checked id through the activity and rebuilds enable states from
        // the first checked button found; later groups are not consulted.
        if (radioGroups != null && radioGroups.size() > 0) {
            for (FNRadioGroup item : radioGroups) {
                VariedRadioButton selc = (VariedRadioButton) context.findViewById(item.getCheckedRadioButtonId());
                if (selc != null) {
                    updateDataSelect(selc);
                    return;
                }
            }
        }
    }

    /**
     * 更新数据状态
     */
    private void updateDataSelect(VariedRadioButton mVariedRadioButton) {
        // Collects every option text of each spec that contains the checked text; e.g. specs
        // A={red,S} and B={red,M} with red checked give [red,S,red,M], so red, S and M stay
        // enabled and every other button is disabled.
        String mStr = mVariedRadioButton.getText().toString().trim();
        ArrayList<String> list = new ArrayList<>();
        for (Map<String, String> item : specDescMap.values()) {
            if (item.containsValue(mStr)) {
                list.addAll(item.values());
            }
        }
        ArrayList<VariedRadioButton> variedRadioButtons = new ArrayList<>();
        for (List<VariedRadioButton> buttons : radioGroupListHashMap.values()) {
            variedRadioButtons.addAll(buttons);
        }
        for (VariedRadioButton item : variedRadioButtons) {
            if (list.contains(item.getText().toString().trim())) {
                item.setEnabled(true);
            } else {
                item.setEnabled(false);
            }
        }
        // Buttons of the checked button's own group, or null if that parent was never registered.
        List<VariedRadioButton> list2 = radioGroupListHashMap.get(mVariedRadioButton.getParent());
        Map<String, Map<String, String>> matchingSpecs = new HashMap<>();
        matchingSpecs.putAll(specDescMap);
        List<VariedRadioButton> radios = new ArrayList<>();
        // Gathers the checked, non-blank buttons of every group other than the checked button's.
        for (FNRadioGroup item : radioGroups) {
            if (!mVariedRadioButton.getParent().equals(item)) {
                VariedRadioButton btn = (VariedRadioButton) context.findViewById(item.getCheckedRadioButtonId());
                if (btn != null) {
                    if (!TextUtils.isEmpty(btn.getText().toString().trim())) {
                        radios.add(btn);
                    }
                }
            }
        }
        // Keeps only specs containing every other group's checked text; e.g. with M checked
        // elsewhere, A={red,S} is removed and B={red,M} remains.
        for (VariedRadioButton btn : radios) {
            for (Map.Entry<String, Map<String, String>> item : specDescMap.entrySet()) {
                if (!item.getValue().containsValue(btn.getText().toString().trim())) {
                    matchingSpecs.remove(item.getKey());
                }
            }
        }
        if (list2 != null) {
            for (VariedRadioButton b : list2) {
                for (Map<String, String> item : matchingSpecs.values()) {
                    if (item.values().contains(b.getText().toString().trim())) {
                        Log.i(TAG, "update:" + b.getText().toString());
                    }
                }
            }
        }
    }

    /**
     * 设置默认选择
     */
    public void setFirstSelect() {
        if (radioGroups != null && radioGroups.size() > 0) {
            ArrayList<String> list = new ArrayList<>();
            // The loop breaks after its first pass, so only the first spec in specDescMap
            // iteration order supplies the default texts; an empty specDescMap leaves nothing to
            // click.
            for (Map<String, String> item : specDescMap.values()) {
                list.addAll(item.values());
                break;
            }
            ArrayList<VariedRadioButton> variedRadioButtons = new ArrayList<>();
            for (List<VariedRadioButton> buttons : radioGroupListHashMap.values()) {
                variedRadioButtons.addAll(buttons);
            }
            // Simulates a tap on each button whose text equals a default option text; blank texts
            // are skipped.
            for (String str : list) {
                for (VariedRadioButton btn : variedRadioButtons) {
                    if (!TextUtils.isEmpty(str)) {
                        if (btn != null && str.equals(btn.getText().toString().trim())) {
                            btn.performClick();
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取选择
     */
    public String getSelect() {
        String select = "";
        try {
            // Starts from a copy of all specs and removes any spec lacking a checked button's
            // text; e.g. with A={red,S}, B={red,M} and red plus M checked, only B survives and B
            // is returned.
            Map<String, Map<String, String>> matchingSpecs = new HashMap<>();
            matchingSpecs.putAll(specDescMap);
            List<RadioButton> radios = new ArrayList<>();
            for (FNRadioGroup item : radioGroups) {
                RadioButton btn = (RadioButton) context.findViewById(item.getCheckedRadioButtonId());
                // A checked id that finds no view in the activity is skipped, as is a button with
                // blank text.
                if (btn != null) {
                    if (!TextUtils.isEmpty(btn.getText().toString().trim())) {
                        radios.add(btn);
                    }
                }
            }
            for (RadioButton btn : radios) {
                for (Map.Entry<String, Map<String, String>> item : specDescMap.entrySet()) {
                    if (!item.getValue().containsValue(btn.getText().toString().trim())) {
                        matchingSpecs.remove(item.getKey());
                    }
                }
            }
            // A spec id is returned only when exactly one spec still matches.
            if (matchingSpecs.size() == 1) {
                for (Map.Entry<String, Map<String, String>> item : matchingSpecs.entrySet()) {
                    select = item.getKey().toString();
                }
            }
        } catch (Exception e) {

        }
        return select;
    }


    /**
     * 添加RadioGroup和RadioButton
     */
    private void containsRadio(FNRadioGroup group, VariedRadioButton radioButton) {
        // Creates the group's list on first use, then appends the button only if absent, so
        // rebinding never duplicates entries.
        if (radioGroupListHashMap.get(group) == null) {
            List<VariedRadioButton> list = new ArrayList<>();
            radioGroupListHashMap.put(group, list);
        }
        List<VariedRadioButton> list = radioGroupListHashMap.get(group);
        if (!list.contains(radioButton))
            list.add(radioButton);
    }

    /**
     * key remembers which spec type the row's group currently shows, so getView can tell when a
     * recycled row is bound to a different type.
     */
    private class ViewHolder {
        String key;
        TextView name;
        FNRadioGroup display;
    }

    public interface SelectSpecListener {
        /**
         * Receives the matched spec id, or an empty string when zero or several specs match.
         */
        void onSelect(String specId);
    }
}
