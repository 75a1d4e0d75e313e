package com.elvonia.sq.doctor.widget;
