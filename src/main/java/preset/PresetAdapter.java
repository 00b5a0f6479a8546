package preset;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.calranix.android.dynamic.support.model.DynamicAppTheme;
import com.calranix.android.dynamic.support.theme.view.base.DynamicThemePreview;
import com.calranix.theme.R;
import com.calranix.theme.room.Preset;

import java.util.List;

import adapter.ItemListAdapter;
import app.support.pages.ThemesFragment;
import app.ui.listener.TaskRunnable;
import listener.PresetListener;

/** Adapter showing each preset as a theme preview; a click opens the preset's menu. */
public class PresetAdapter extends ItemListAdapter<Preset> {

    /** Type of the presets list: 2 for the horizontal list. */
    public int type;
    public PresetListener listener;
    public ThemesFragment fragment;
    private RecyclerView recyclerView;

    public PresetAdapter(@NonNull DiffUtil.ItemCallback<Preset> callback) {
        super(callback);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_item_preset, parent, false)) { };
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Preset preset = getItem(position);
        DynamicThemePreview preview = holder.itemView.findViewById(R.id.ads_preset_preview);
        DynamicAppTheme theme;
        try {
            theme = new DynamicAppTheme(preset.getTheme());
        } catch (Exception e) {
            theme = new DynamicAppTheme();
        }
        preview.setDynamicTheme(theme);
        preview.setOnClickListener(v -> {
            if (listener instanceof ThemesFragment) {
                ((ThemesFragment) listener).showPresetMenu(v, preset, preview,
                        holder.getBindingAdapterPosition());
            }
        });
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onCurrentListChanged(@NonNull List<Preset> previousList,
            @NonNull List<Preset> currentList) {
        super.onCurrentListChanged(previousList, currentList);
        if (listener instanceof ThemesFragment) {
            fragment = (ThemesFragment) listener;
        }
        if (recyclerView != null) {
            recyclerView.post(new TaskRunnable(26, this));
        }
    }
}
