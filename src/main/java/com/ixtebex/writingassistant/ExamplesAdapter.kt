package com.ixtebex.writingassistant

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.clusterdev.hindikeyboard.R

/**
 * Lists one worked example per writing assistant option: its title and the text before and after
 * the option is applied. The screen's "see example" button opens the example at a position of
 * [items].
 */
class ExamplesAdapter : RecyclerView.Adapter<ExamplesAdapter.ExampleViewHolder>() {

    /** One example; [id] is the option's name, the id WritingAssistantController.exampleSelected takes. */
    data class Example(val id: String, val title: String, val input: String, val output: String)

    /** The examples of the options of the writing assistant panel, in panel order. */
    val items: List<Example> = WritingAssistantOption.OPTIONS.map { option ->
        Example(option.name, option.exampleTitle, option.exampleFrom, option.exampleTo)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExampleViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_writing_assistant_example, parent, false)
        return ExampleViewHolder(view)
    }

    override fun onBindViewHolder(holder: ExampleViewHolder, position: Int) {
        holder.bind(items[position])
    }

    class ExampleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val title: TextView = view.findViewById<TextView>(R.id.tvExampleTitle)!!
        private val input: TextView = view.findViewById<TextView>(R.id.tvExampleFrom)!!
        private val output: TextView = view.findViewById<TextView>(R.id.tvExampleTo)!!

        fun bind(example: Example) {
            title.text = example.title
            input.text = example.input
            output.text = example.output
        }
    }
}
