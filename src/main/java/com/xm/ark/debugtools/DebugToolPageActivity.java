/*
 * Shows the debug models held by the DebugModelManager singleton as a two-column grid of tiles.
 * The adapter is created empty and attached, then given the list and told to redraw.
 */
package com.xm.ark.debugtools;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xm.ark.debugtools.adapter.DebugToolPageAdapter;
import com.xm.ark.debugtools.model.DebugModel;

import java.util.List;

public class DebugToolPageActivity extends AppCompatActivity {

    private RecyclerView recyclerView;

    protected DebugToolPageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug_tool_page);
        List<DebugModel> list = DebugModelManager.getInstance(this).getDebugModels();
        recyclerView = findViewById(R.id.recyclerView);
        GridLayoutManager gm = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gm);
        adapter = new DebugToolPageAdapter();
        recyclerView.setAdapter(adapter);

        // The adapter keeps this list reference without copying it, so setModels must be followed
        // by notifyDataSetChanged for the grid to show the models.
        adapter.setModels(list);
        adapter.notifyDataSetChanged();
    }
}
