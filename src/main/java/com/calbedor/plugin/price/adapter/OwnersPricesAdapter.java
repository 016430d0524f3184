/*
 * Binds OwnersPricesListEntity items to rows showing the poster's avatar, verified badge, car,
 * spec, prices, purchase place, date and an invoice marker. Each bind resets the avatar and
 * rebuilds the click listeners for the entity now shown. Tapping the avatar or name opens the
 * user's own page when the poster's id matches the logged-in user, and another user's page
 * otherwise. The badge drawable is loaded only by resetDrawableAndColor, and before that call the
 * badge view gets no background.
 */
package com.calbedor.plugin.price.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbedor.commonlib.view.imageview.AHCircularImageView;
import com.calbedor.mainlib.business.ui.selectimg.adapter.ArrayListAdapter;
import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.plugin.price.R;
import com.calbedor.plugin.price.entity.OwnersPricesListEntity;
import com.calbedor.plugin.price.util.PluginUtil;

public class OwnersPricesAdapter extends ArrayListAdapter<OwnersPricesListEntity> {
	
	private int specId = 0;
	private Drawable mUserVipIcon;
	
	public OwnersPricesAdapter(Activity context) {
		super(context);
		super.mContext =  context;
		this.mContext = context;
		
	}


	public int getSpecId() {
		return specId;
	}


	public void setSpecId(int specId) {
		this.specId = specId;
	}


	/**
	 * Loads the badge drawable into mUserVipIcon, and every row's badge view shares that one
	 * Drawable instance as its background.
	 */
	public void resetDrawableAndColor(){
		
		mUserVipIcon = mContext.getResources().getDrawable(R.drawable.user_icon_vip);
		
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		ViewHolder holder;
		
		// Declared final so the click listeners created below can capture the entity for this
		// position.
		final OwnersPricesListEntity opEntity =  mList.get(position);

		if (row == null) {
			row = mContext.getLayoutInflater().inflate(R.layout.owners_prices_list_item, parent,
					false);

			holder = new ViewHolder();
			holder.userImage = (AHCircularImageView)row.findViewById(R.id.userImage);
			
			holder.imgVip = (ImageView)row.findViewById(R.id.imgVip);
			holder.txtCarname = (TextView)row.findViewById(R.id.txtCarname);
			holder.txtusername = (TextView)row.findViewById(R.id.txtusername);
			holder.txtPosttime = (TextView)row.findViewById(R.id.txtPosttime);
			
			holder.txtspecname_describe = (TextView)row.findViewById(R.id.txtspecname_describe);
			holder.txtspecname = (TextView)row.findViewById(R.id.txtspecname);
			holder.txtnakedprice_describe = (TextView)row.findViewById(R.id.txtnakedprice_describe);
			holder.txtnakedprice = (TextView)row.findViewById(R.id.txtnakedprice);
			holder.txtfullprice_describe = (TextView)row.findViewById(R.id.txtfullprice_describe);
			holder.txtfullprice = (TextView)row.findViewById(R.id.txtfullprice);
			
			holder.txtboughtaddress_describe = (TextView)row.findViewById(R.id.txtboughtaddress_describe);
			holder.txtboughtaddress = (TextView)row.findViewById(R.id.txtboughtaddress);
			holder.txtboughtdate_describe = (TextView)row.findViewById(R.id.txtboughtdate_describe);
			holder.txtboughtdate = (TextView)row.findViewById(R.id.txtboughtdate);
			holder.txtinvoice = (TextView)row.findViewById(R.id.txtinvoice);
			
			row.setTag(holder);
		} else {
			holder = (ViewHolder) row.getTag();
		}
		
		
		// The default avatar is set first because rows are reused. Without it, a reused row whose
		// entity has no image URL would keep the previous poster's picture.
		holder.userImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.userpic_default));
		if(opEntity.getUserImage() != null){
			holder.userImage.setImageUrl(opEntity.getUserImage());
		}
		
		holder.imgVip.setBackgroundDrawable(mUserVipIcon);
		// Only an isauth value of 1 shows the badge, and INVISIBLE keeps its space so the row
		// layout does not shift.
		if(opEntity.getIsauth()==1){
			holder.imgVip.setVisibility(View.VISIBLE);
		}else{
			holder.imgVip.setVisibility(View.INVISIBLE);
		}
		holder.txtCarname.setText(opEntity.getCarname());
		holder.txtusername.setText(opEntity.getUserName());
		// The post time and each price are followed by a unit string from resources. Example: a
		// naked price of 15.8 shows as "15.8" plus that unit text.
		holder.txtPosttime.setText(opEntity.getPosttime()+mContext.getResources().getText(R.string.owners_prices_post).toString());
		
		holder.txtspecname.setText(opEntity.getSpecName());
		holder.txtnakedprice.setText(opEntity.getNakedPrice()+mContext.getResources().getText(R.string.owners_prices_thousand).toString());
		holder.txtfullprice.setText(opEntity.getFullPrice()+mContext.getResources().getText(R.string.owners_prices_thousand).toString());
		holder.txtboughtaddress.setText(opEntity.getBoughtAddress());
		holder.txtboughtdate.setText(opEntity.getBoughtDate());
		// Any haveinvoice value other than 1 hides the invoice marker and collapses its space.
		if(opEntity.getHaveinvoice() == 1){
			holder.txtinvoice.setVisibility(View.VISIBLE);
		}else{
			holder.txtinvoice.setVisibility(View.GONE);
		}
		

		
		// Listeners are replaced on each bind, so a reused row opens the profile of the entity now
		// shown, not the one the row was first built for.
		holder.userImage.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				gotoOtherInfo(opEntity);
				}
		});
		
		holder.txtusername.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				gotoOtherInfo(opEntity);
			}});
		
		return row;
	}
   
   /**
    * 小头像 跳转用户卡片
    */
    private void gotoOtherInfo(OwnersPricesListEntity opEntity){

		   // With no logged-in user the check fails and the other-user page opens, passing the
		   // poster's numeric id as a string together with the name.
		   if(UserHelper.getUser() != null 
		   		&& opEntity.getUserid() == UserHelper.getUser().getUserId()){
		   	
		   	PluginUtil.viewSelfDetailInfo(mContext);
		      
		   }else{
		   	
		      PluginUtil.viewUserDetailInfo(mContext, String.valueOf(opEntity.getUserid()), opEntity.getUserName());

		   }
    }
	
	
	/**
	 * Caches every view looked up at inflation so later binds skip findViewById.
	 */
	class ViewHolder {
		
		AHCircularImageView userImage;
		ImageView imgVip;
		TextView txtCarname;
		TextView txtusername;
		TextView txtPosttime;
		
		TextView txtspecname_describe;
		TextView txtspecname;
		TextView txtnakedprice_describe;
		TextView txtnakedprice;
		TextView txtfullprice_describe;
		TextView txtfullprice;
		
		TextView txtboughtaddress_describe;
		TextView txtboughtaddress;
		TextView txtboughtdate_describe;
		TextView txtboughtdate;
		TextView txtinvoice;
	}
}
