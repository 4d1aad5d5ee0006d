/*
 * Displays a list of strings as toggleable rows and keeps the selected row positions in a set held
 * by the adapter. Callers pass the text through setItems and may preload a selection with
 * setSelectedPositions. Each bind reads the set to style its row. Each tap flips that position's
 * membership, restyles the row at once and reports the position and its new state to onItemSelect.
 * Selection is keyed by index, not by text, so a later setItems call leaves the set untouched.
 */
package com.braravel.driver.fragmentactivity.view.main

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.MultiSelectItemBinding
import com.braravel.driver.jijicx.R
import com.braravel.driver.util.ViewUtils

class MultiSelectAdapter(
    private val context: Context, private val onItemSelect: (Int, Boolean) -> Unit
) : RecyclerView.Adapter<MultiSelectAdapter.ItemViewHolder>() {

    private var items: List<String> = emptyList()

    /**
     * Holds indices, not item values, so after setItems the same numbers point at whatever items
     * now sit at those indices.
     */
    private val selectedPositions = HashSet<Int>()

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(newItems: List<String>) {
        this.items = newItems
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedPositions(positions: Set<Int>) {
        // Clearing first makes the given set replace the current selection rather than merge with
        // it; its elements are copied in, so later changes here do not touch the caller's set.
        selectedPositions.clear()
        selectedPositions.addAll(positions)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = MultiSelectItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    override fun getItemCount() = items.size

    inner class ItemViewHolder(val binding: MultiSelectItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(text: String, position: Int) {
            val isSelected = selectedPositions.contains(position)
            ViewUtils.setText(binding.itemText, text)

            updateSelectionState(isSelected)
            // The listener captures the position passed to this bind, and that is the index it
            // toggles.
            binding.root.setOnClickListener { onItemClick(position, it) }
        }

        fun onItemClick(position: Int, view: View) {
            // A position already in the set becomes false and is removed, otherwise it becomes
            // true and is added; tapping row 2 twice adds 2 and reports (2, true), then removes it
            // and reports (2, false).
            val isSelected = !selectedPositions.contains(position)
            if (isSelected) {
                selectedPositions.add(position)
            } else {
                selectedPositions.remove(position)
            }
            // Only this row is restyled and no notify call is made, so other bound rows keep their
            // current look.
            updateSelectionState(isSelected)
            onItemSelect(position, isSelected)
        }

        fun updateSelectionState(isSelected: Boolean) {
            if (isSelected) {
                binding.root.background = ContextCompat.getDrawable(context, R.drawable.shape_multi_select_item_selected)
                ViewUtils.setTextColor(binding.itemText, ContextCompat.getColor(context, R.color.theme_color))
            } else {
                binding.root.background = ContextCompat.getDrawable(context, R.drawable.shape_multi_select_item_normal)
                ViewUtils.setTextColor(binding.itemText, ContextCompat.getColor(context, R.color.text_black_11))
            }
        }
    }
}
