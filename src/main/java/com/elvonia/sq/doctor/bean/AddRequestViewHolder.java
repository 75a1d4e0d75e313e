/*
 * Holds the views of one doctor row in a list: avatar, name, department, hospital, status text and
 * two icons. They are looked up once so the adapter can fill them through public fields on each
 * bind.
 */
package com.elvonia.sq.doctor.bean;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.widget.CircleImageView;

public class AddRequestViewHolder extends RecyclerView.ViewHolder {

    public CircleImageView civ_avatar;
    public TextView tv_doctor_idenfication;
    public TextView tv_doctor_name;
    public TextView tv_doctor_department;
    public TextView tv_doctor_hospital;
    public TextView tv_doctor_status;
    public ImageView iv_add;
    public ImageView iv_doctor_special_signed;

    public AddRequestViewHolder(View itemView) {
        super(itemView);
        civ_avatar = (CircleImageView) itemView.findViewById(R.id.civ_doctor_avatar);
        tv_doctor_idenfication = (TextView) itemView.findViewById(R.id.tv_doctor_idenfication);
        tv_doctor_name = (TextView) itemView.findViewById(R.id.tv_doctor_name);
        tv_doctor_department = (TextView) itemView.findViewById(R.id.tv_doctor_department);
        tv_doctor_hospital = (TextView) itemView.findViewById(R.id.tv_doctor_hospital);
        tv_doctor_status = (TextView) itemView.findViewById(R.id.tv_doctor_status);
        // The field name differs from its layout id iv_add_or_near_peer, so searches by id will
        // not find this field under the name iv_add.
        iv_add = (ImageView) itemView.findViewById(R.id.iv_add_or_near_peer);
        // No cast is written because findViewById is generic and infers ImageView from the field.
        // A wrong view type under this id fails here with ClassCastException.
        iv_doctor_special_signed= itemView.findViewById(R.id.img_item_doctor_special_signed);
    }
}
