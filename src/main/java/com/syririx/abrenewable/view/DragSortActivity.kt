/*
 * Receives a list of category items from the launching intent, shows it in a vertical list and
 * lets the user reorder rows by dragging. initData must run before initView, because the adapter
 * and the drag callback are both built on the same list object. DragCallBack swaps entries in that
 * shared list and sets the adapter's isMoveItem flag. On back, from either the system or the
 * on-screen button, the reordered list is returned under the "list" key only if a row was moved.
 */
package com.syririx.abrenewable.view

import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.syririx.abrenewable.BaseActivity
import com.syririx.abrenewable.R
import com.syririx.abrenewable.adapter.SortRecyclerViewAdapter
import com.syririx.abrenewable.adapter.SpacesItemDecoration
import com.syririx.abrenewable.data.huishou.CategoriesDataItem
import com.syririx.abrenewable.databinding.ActivityDragSortBinding
import com.syririx.abrenewable.utils.ScreenUtil
import java.util.Collections

class DragSortActivity : BaseActivity() {
	private var _binding: ActivityDragSortBinding? = null
	private val binding get() = _binding!!
	private var list = arrayListOf<CategoriesDataItem>()
	private var adapter : SortRecyclerViewAdapter? = null
	private val onBackPress = object : OnBackPressedCallback(true) {
		override fun handleOnBackPressed() {
			// With no move, finish alone runs and the caller gets the default canceled result with
			// no data.
			if(adapter!=null&&adapter!!.isMoveItem) {
				val intent = Intent()
				intent.putParcelableArrayListExtra("list", list)
				setResult(RESULT_OK, intent)
			}
			finish()
		}
	}
	override fun getStatusBarColor(): Int {
		return ContextCompat.getColor(this, R.color.gray82);
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		_binding = ActivityDragSortBinding.inflate(layoutInflater)
		setContentView(binding.root)
		statusBarLightMode(this)
		initData()
		initView()

	}
	private fun initData() {
		// A missing intent or missing "list" extra leaves the list empty, so an empty screen is
		// shown.
		list.clear()
		intent?.let { it ->
			val list = it.extras?.getParcelableArrayList<CategoriesDataItem>("list")
			list?.let {
				this.list.addAll(it)
			}
		}
	}
	private fun initView(){
		onBackPressedDispatcher.addCallback(onBackPress)
		binding.backBtn.setOnClickListener {

			// The button goes through the dispatcher so that onBackPress builds the result exactly
			// as the system back gesture does.
			onBackPressedDispatcher.onBackPressed()
		}
		adapter = SortRecyclerViewAdapter(list)
		binding.sortRv.layoutManager = LinearLayoutManager(this)
		binding.sortRv.addItemDecoration(
			SpacesItemDecoration(
			0,
				ScreenUtil.dip2px(10), 0, 0
		))

		binding.sortRv.adapter = adapter

		// The callback gets the same list instance the adapter displays, so its swaps change what
		// the adapter renders.
		ItemTouchHelper(DragCallBack(adapter!!, list)).attachToRecyclerView(binding.sortRv)
	}
	class DragCallBack(
		private val mAdapter: SortRecyclerViewAdapter,
		private val mData: ArrayList<CategoriesDataItem>
	) :
		ItemTouchHelper.Callback() {
		/**
		 * Rows are only dragged up and down; no swipe is granted, as a swipe would remove nothing.
		 */
		override fun getMovementFlags(
			recyclerView: RecyclerView,
			viewHolder: ViewHolder
		): Int {
			// 上下拖动
			return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
		}

		override fun onMove(
			recyclerView: RecyclerView,
			viewHolder: ViewHolder,
			target: ViewHolder
		): Boolean {
			// 得到当拖拽的viewHolder的Position
			val fromPosition = viewHolder.adapterPosition
			// 拿到当前拖拽到的item的Position
			val toPosition = target.adapterPosition
			// Adjacent swaps shift the rows in between by one. For example, moving 1 to 3 swaps
			// (1,2) and then (2,3), and moving 3 to 1 swaps (3,2) and then (2,1).
			if (fromPosition < toPosition) {
				for (i in fromPosition until toPosition) {
					Collections.swap(mData, i, i + 1)
				}
				mAdapter.isMoveItem = true
			} else {
				for (i in fromPosition downTo toPosition + 1) {
					Collections.swap(mData, i, i - 1)
				}
				mAdapter.isMoveItem = true
			}
			// Notifying after the swaps keeps the adapter's data and its animation in step.
			mAdapter.notifyItemMoved(fromPosition, toPosition)
			return true
		}

		override fun onSwiped(viewHolder: ViewHolder, direction: Int) {}
	}

}
