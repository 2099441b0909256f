/*
 * Configures a RecyclerView from settings gathered in a nested Builder. build() yields a helper
 * that holds those settings, and setRecyclerView() attaches the view and immediately installs a
 * linear, grid or staggered layout manager from them. The remaining calls attach an adapter,
 * optional header views, item decorations and a click listener. setRecyclerView must come first,
 * because the other calls either check for the view and throw or use it directly. Each setter
 * returns the helper for chaining.
 */
package com.lorvivan.mall.view.recyclerview.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lorvivan.mall.view.recyclerview.base.BaseAdapter;
import com.lorvivan.mall.view.recyclerview.inter.OnItemClickListener;

public class RecyclerViewHelper {
     private RecyclerView mRecyclerView;
     /**
      * Set only by the single-argument setAdapter; the header variants leave it unchanged, so
      * getBaseAdapter can return null or an older adapter after them.
      */
     private BaseAdapter mBaseAdapter;//记录传入的adapter
     /**
      * Kept by reference, so Builder changes made after build() still affect a later
      * setRecyclerView call.
      */
     private Builder mBuilder;//记录传入的初始化参数
     /**
      * Fields are package-private and read directly by the helper, and the defaults give a
      * vertical linear list. colum is used only for Grid, spanCount only for Staggered, and
      * oritation for both LinearLayout and Staggered.
      */
     public static class Builder{
          Type mType=Type.LinearLayout;
          int oritation= LinearLayoutManager.VERTICAL;
          int colum=2;
          int spanCount=2;

          public Builder setColum(int colum) {
               this.colum = colum;
               return this;
          }

          public Builder setOritation(int oritation) {
               this.oritation = oritation;
               return this;
          }

          public Builder setSpanCount(int spanCount) {
               this.spanCount = spanCount;
               return this;
          }

          public Builder setType(Type type){
               mType=type;
               return this;
          }


          public RecyclerViewHelper build(){
               return new RecyclerViewHelper(this);
          }

     }
     public enum Type{
          Grid,LinearLayout,Staggered
     }
     /**
      * Only reachable through Builder.build().
      */
     private RecyclerViewHelper(Builder builder){
          mBuilder=builder;
     }
     /**
      * Chooses the manager from mBuilder.mType and never reverses it. Example: Type.Grid with
      * default settings gives a two-column vertical GridLayoutManager, because the grid branch
      * passes only colum and ignores oritation.
      */
     private RecyclerViewHelper initLayoutManager(){
          if (mRecyclerView==null){
               throw new RuntimeException("recycler not init");
          }
          switch (mBuilder.mType){
               case LinearLayout:
                    mRecyclerView.setLayoutManager(buildLinearManager(mRecyclerView.getContext(),mBuilder.oritation,false));
                    break;
               case Grid:
                    mRecyclerView.setLayoutManager(buildGridLayoutManager(mRecyclerView.getContext(),mBuilder.colum));
                    break;
               case Staggered:

                    mRecyclerView.setLayoutManager(buildStaggeredManager(mBuilder.spanCount,mBuilder.oritation));

                    break;
          }
          return this;
     }



     private GridLayoutManager  buildGridLayoutManager(Context context,int spanCount){

          return new GridLayoutManager(context,spanCount);
     }

     private   GridLayoutManager buildGridLayoutManager(Context context,int spanCount,int oritation,boolean reverse){
          return new GridLayoutManager(context, spanCount,oritation,reverse);
     }
     private   LinearLayoutManager buildLinearManager(Context context,int oritation,boolean reverse){
          return new LinearLayoutManager(context, oritation, reverse);
     }

     private StaggeredGridLayoutManager buildStaggeredManager(int count,int oritation){
          return new StaggeredGridLayoutManager(count,oritation);

     }

     /**
      * Stores the view and installs the builder's layout manager, replacing any manager the view
      * already had.
      */
     public RecyclerViewHelper setRecyclerView(RecyclerView recyclerView){
          mRecyclerView=recyclerView;
          initLayoutManager();
          return this;
     }
     /**
      * Inflates headerid against the RecyclerView without attaching it, so the header gets layout
      * params generated by the RecyclerView.
      */
     public RecyclerViewHelper setAdapter(BaseAdapter baseAdapter,int headerid){
          baseAdapter.addHeaderView(LayoutInflater.from(mRecyclerView.getContext()).inflate(headerid,mRecyclerView,false));
          if (mRecyclerView==null){
               throw new RuntimeException("recycler not init");
          }
          mRecyclerView.setAdapter(baseAdapter);
          return this;
     }
     /**
      * Replaces the manager chosen from the Builder.
      */
     public RecyclerViewHelper setLayoutManager(RecyclerView.LayoutManager layoutManager){
          if (mRecyclerView==null){
               throw new RuntimeException("recycler not init");
          }
          mRecyclerView.setLayoutManager(layoutManager);
          return this;
     }
     public RecyclerViewHelper setAdapter(BaseAdapter baseAdapter){
          if (mRecyclerView==null){
               throw new RuntimeException("recycler not init");
          }
          mRecyclerView.setAdapter(baseAdapter);
          mBaseAdapter=baseAdapter;
          return this;
     }




     /**
      * Forces the header to full width and content height, then adds it to the adapter before the
      * adapter is attached.
      */
     public RecyclerViewHelper setAdapter(BaseAdapter baseAdapter,View header){
          header.setLayoutParams(new RecyclerView.LayoutParams( RecyclerView.LayoutParams.MATCH_PARENT,RecyclerView.LayoutParams.WRAP_CONTENT));
          baseAdapter.addHeaderView(header);
          if (mRecyclerView==null){
               throw new RuntimeException("recycler not init");
          }
          mRecyclerView.setAdapter(baseAdapter);
          return this;
     }
     /**
      * Each call adds one more decoration rather than replacing the last; unlike the other setters
      * it does not check that setRecyclerView ran.
      */
     public RecyclerViewHelper setDivideLine(RecyclerView.ItemDecoration dividerLine){

          mRecyclerView.addItemDecoration(dividerLine);
          return this;
     }

     /**
      * Same as the previous header variant, but with caller-supplied layout params.
      */
     public RecyclerViewHelper setAdapter(BaseAdapter baseAdapter, View header,RecyclerView.LayoutParams layoutParams){
          header.setLayoutParams(layoutParams);
          baseAdapter.addHeaderView(header);
          if (mRecyclerView==null){
               throw new RuntimeException("recycler not init");
          }
          mRecyclerView.setAdapter(baseAdapter);
          return this;
     }

     /**
      * Reads the adapter back from the RecyclerView, so it covers every setAdapter variant but
      * must follow one of them; the attached adapter has to be a BaseAdapter.
      */
     public void setOnItemClickListener(OnItemClickListener onItemClickListener){
           ((BaseAdapter)mRecyclerView.getAdapter()).setOnItemClickListener(onItemClickListener);


     }

     public BaseAdapter getBaseAdapter() {
          return mBaseAdapter;
     }
}
